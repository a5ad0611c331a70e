/*
 * Fills a profile card's view holder from one User. bindCard runs a fixed sequence of section
 * binders: basic info, about tags, videos, ID, gifts, daily life, dreams, interests, then photos
 * paired with question answers. It then sets the about-me separator and the report row's spacing
 * from a seven-slot array of emptiness flags. Each section binder shows or hides its own
 * container, and the list sections clear their children before inflating, so a holder can be bound
 * again. Images load through Glide. The name line is a SpannableString with inline badge icons,
 * shortened until it fits. Taps lead to dialogs, activities, message sending or analytics events.
 */
package com.calteria.app;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.customview.widgets.WrapFrameLayout;
import com.android.report.evidence.UploadEvidenceActivity;
import com.android.usercard.UserCardActivity;
import com.android.vip.VipPrivilegesActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.helper.card.CardViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class UserCardBinder {

    /**
     * Maps item positions 0, 1 and 2 to circle background drawables. fillSimpleItems also uses
     * this map's size as the cap on how many entries it shows, so adding a key raises that cap.
     */
    public static SparseIntArray circleBgIds = new SparseIntArray(3);

    static {
        circleBgIds.put(0, R.drawable.circle_bg_text_1);
        circleBgIds.put(1, R.drawable.circle_bg_text_2);
        circleBgIds.put(2, R.drawable.circle_bg_text_3);
    }

    /**
     * The flags are read once, before any section is bound, from the same User. The two visibility
     * decisions at the end depend only on those flags, not on what the section binders did.
     */
    public static void bindCard(final Activity activity, final User info, final CardViewHolder holder, final int avatarHeight, final boolean showComment) {
        boolean[] empty = collectEmptyFlags(info);
        bindUserBasicInfo(activity, info, holder, avatarHeight, showComment);
        bindAboutTags(activity, info, holder.about_me_flex);
        bindVideos(activity, info, holder);
        bindMyIdSection(activity, info, holder);
        bindGiftSection(activity, info, holder);
        bindLifeSection(activity, info, holder);
        bindDreams(activity, info, holder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        bindInterests(inflater, info, holder);
        bindQuestions(activity, info, holder.question_area_layout, showComment);
        // Example: a user with photos but no dailies, desires, interests, answers, gifts or video
        // gives flags [t,t,t,t,f,t,t]. isMinimalProfile is true, so the separator becomes
        // INVISIBLE; it still keeps its space, unlike GONE.
        if (isBaseEmpty(empty) || isMinimalProfile(empty)) {
            holder.about_me_sep_view.setVisibility(View.INVISIBLE);
        } else {
            holder.about_me_sep_view.setVisibility(View.VISIBLE);
        }
        // The report row loses its top margin when the five base lists are all empty, or when
        // interests exist but answers and photos are both empty.
        bindReportButton(activity, info, holder.report_rl_layout, holder.parent_frame,
                isBaseEmpty(empty) || isOnlyAboutAndVideo(empty));
    }

    /**
     * Slot meanings: 0 daily entries, 1 desires, 2 interests, 3 question answers, 4 photos, 5
     * received gifts, 6 bio video URL. True means null or empty. The predicates below read these
     * slots by position, so the order must not change.
     */
    public static boolean[] collectEmptyFlags(User u) {
        ArrayList<AnswerRecord> myDailys = u.getMyDaily();
        ArrayList<AnswerRecord> myDesires = u.getMyDesire();
        ArrayList<InterestItem> interests = u.getUserInterest();
        ObjectDiffer questions = u.getQuestions();
        ArrayList<PictureItem> photos = u.getUserImages();
        ReceiveResponse gift = u.getGift();
        String bioVideo = u.getBioVideo();
        return new boolean[]{
                myDailys == null || myDailys.isEmpty(),
                myDesires == null || myDesires.isEmpty(),
                interests == null || interests.isEmpty(),
                questions == null || questions.getAnswers() == null || questions.getAnswers().isEmpty(),
                photos == null || photos.isEmpty(),
                gift == null || gift.getReceive() == null || gift.getReceive().isEmpty(),
                TextUtils.isEmpty(bioVideo)
        };
    }

    /**
     * True only when the first five slots are all empty; gifts and video do not affect the result.
     */
    public static boolean isBaseEmpty(boolean[] e) {
        return e[0] && e[1] && e[2] && e[3] && e[4];
    }

    /**
     * Checks the same five slots as isBaseEmpty, so gifts (5) and video (6) do not affect it.
     */
    public static boolean isEmptyWithoutVideo(boolean[] e) {
        return e[0] && e[1] && e[2] && e[3] && e[4];
    }

    /**
     * True when photos exist and every other slot, including gifts and video, is empty.
     */
    public static boolean isMinimalProfile(boolean[] e) {
        return e[0] && e[1] && e[2] && e[3] && e[5] && e[6] && !e[4];
    }

    /**
     * Reads only slots 2, 3 and 4. Example: interests present, no answers, no photos gives
     * [?,?,f,t,t,…] and returns true whatever the dailies, desires, gifts or video hold.
     */
    public static boolean isOnlyAboutAndVideo(boolean[] e) {
        return !e[2] && e[3] && e[4];
    }

    /**
     * True when the first four lists are empty but photos exist; gifts and video are not
     * consulted.
     */
    public static boolean hasOnlyVipEmpty(boolean[] e) {
        return e[0] && e[1] && e[2] && e[3] && !e[4];
    }

    /**
     * Clears contentLayout first, so a rebind never stacks duplicates. A null or empty list hides
     * the whole section and leaves the content empty.
     */
    public static void fillSimpleItems(Activity activity, ArrayList<AnswerRecord> records, ViewGroup contentLayout, ViewGroup sectionLayout) {
        contentLayout.removeAllViews();
        if (records == null || records.size() <= 0) {
            sectionLayout.setVisibility(View.GONE);
            return;
        }
        sectionLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < records.size(); i++) {
            // Returns instead of skipping, so with five records only the first three (the size of
            // circleBgIds) are shown.
            if (i >= circleBgIds.size()) {
                return;
            }
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.layout_simple_item_text, contentLayout, false);
            item.findViewById(R.id.circle_view).setBackgroundResource(circleBgIds.get(i));
            ((TextView) item.findViewById(R.id.text_desc)).setText(records.get(i).getContents());
            contentLayout.addView(item);
            // The first item keeps its inflated top margin. Every later item gets
            // info_item_top_margin as spacing from the item above.
            if (i != 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
                params.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.info_item_top_margin);
                item.setLayoutParams(params);
            }
        }
    }

    public static void bindLifeSection(Activity activity, User info, CardViewHolder holder) {
        // Daily entries go through fillSimpleItems, with the daily-life section as the container
        // it hides when the list is empty.
        fillSimpleItems(activity, info.getMyDaily(), holder.life_content_layout, holder.daily_life_layout);
    }

    public static void bindDreams(Activity activity, User info, CardViewHolder holder) {
        // Desires use the same routine with the dream section's views.
        fillSimpleItems(activity, info.getMyDesire(), holder.dream_content_layout, holder.my_dream_layout);
    }

    /**
     * Adds one chip per interest to the flex layout, after clearing it. A null or empty list hides
     * the whole interest section instead.
     */
    public static void bindInterests(final LayoutInflater inflater, User info, CardViewHolder holder) {
        final ArrayList<InterestItem> interests = info.getUserInterest();
        if (interests != null && interests.size() > 0) {
            holder.interest_layout.setVisibility(View.VISIBLE);
            final ViewGroup flexLayout = holder.interests_flex_layout;
            flexLayout.removeAllViews();
            int index = 0;
            for (InterestItem item : info.getUserInterest()) {
                // A null interest ends the method, not just the loop. Chips added before it stay,
                // later entries are dropped, and the section stays visible.
                if (item.getInterest() == null) {
                    return;
                }
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.home_card_item_interest, flexLayout, false);
                TextView nameView = (TextView) itemLayout.findViewById(R.id.interest_txt);
                // The comparison uses index before incrementing, so only the first chip loses its
                // left margin and the row starts flush. The params object is the one addView
                // attaches, so changing it in place is enough.
                if (index++ == 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemLayout.getLayoutParams();
                    params.leftMargin = 0;
                }
                nameView.setText(item.getInterest().getName());
                flexLayout.addView(itemLayout);
            }
        } else {
            holder.interest_layout.setVisibility(View.GONE);
        }
    }


    /**
     * The ID row shows only when a profile is loaded and the card's user id equals
     * UserUtils.getCurrentUserStatus(). Missing holder views are skipped without error.
     */
    public static void bindMyIdSection(final Activity activity, User info, CardViewHolder holder) {
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUserInfo() == null) {
            if (holder.ll_my_id != null) {
                holder.ll_my_id.setVisibility(View.GONE);
            }
        } else if (info.getId() == UserUtils.getCurrentUserStatus()) {
            if (holder.ll_my_id != null && holder.tv_my_id != null) {
                holder.ll_my_id.setVisibility(View.VISIBLE);
                holder.tv_my_id.setVisibility(View.VISIBLE);
                holder.tv_my_id.setText(info.getId() + "");
            }
        } else if (holder.ll_my_id != null) {
            holder.ll_my_id.setVisibility(View.GONE);
        }
    }

    /**
     * A bundled resource is used only when the resource id is non-zero and the picture URL is
     * empty. Otherwise Glide loads the URL, showing the user drawable as placeholder and on error.
     */
    public static void loadAvatarImage(Activity activity, User info, CardViewHolder holder) {
        if (info.getResourceId() != 0 && TextUtils.isEmpty(info.getPicture())) {
            holder.userIcon.setImageResource(info.getResourceId());
        } else {
            Glide.with(activity).load(info.getPicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user)
                            .error(R.drawable.user))
                    .into(holder.userIcon);
        }
    }

    /**
     * An animated GIF plays in loadingIv while the real image loads. The custom target hides that
     * overlay only when a non-null drawable arrives, so a null resource leaves the animation
     * showing over the image.
     */
    public static void loadPictureImages(Activity activity, final ImageView iv, final ImageView loadingIv, String imgUrl) {
        Glide.with(activity).asGif().load(R.drawable.card_image_gif).into(loadingIv);
        Glide.with(activity).load(imgUrl).into(new ImageViewTarget<Drawable>(iv) {
            @Override
            public void setResource(@Nullable Drawable resource) {
                if (resource != null) {
                    iv.setImageDrawable(resource);
                    loadingIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds photo-only entries for photos from index 1 onward; bindQuestions has already added
     * photo 0. With zero or one photo, nothing is added.
     */
    public static void addQuestionItems(Activity activity, ArrayList<PictureItem> photos, LinearLayout layout, User user, boolean showComment) {
        if (photos == null || photos.size() <= 1) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 1; i < photos.size(); i++) {
            addQuestionItem(activity, inflater, layout, null, photos.get(i).getUrl(), false, user, showComment);
        }
    }

    /**
     * Inflates one entry. Question and answer text show only when qa is non-null, and the image
     * block only when imgUrl is non-empty. isLast matters only for entries without an image, where
     * it hides the divider. Both tap listeners capture user and imgUrl.
     */
    public static void addQuestionItem(final Activity activity, LayoutInflater inflater, LinearLayout layout, QuestionAnswer qa, final String imgUrl, boolean isLast, final User user, boolean showComment) {
        View itemLayout = inflater.inflate(R.layout.card_question_item_layout, layout, false);
        TextView tvQuestion = (TextView) itemLayout.findViewById(R.id.question);
        TextView tvAnswer = (TextView) itemLayout.findViewById(R.id.answer);
        final ImageView ivImg = (ImageView) itemLayout.findViewById(R.id.img);
        final ImageView loadingIv = (ImageView) itemLayout.findViewById(R.id.img_loading);
        LinearLayout commentLayout = itemLayout.findViewById(R.id.picture_comment_layout);
        final ImageView likeView = itemLayout.findViewById(R.id.picture_like);
        View divider = itemLayout.findViewById(R.id.divider);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state makes the like button fire once per inflated view. A second
                // tap returns early, so only one photo message is sent.
                if (view.isSelected()) {
                    return;
                }
                view.setSelected(true);
                FrameAnimationUtils.playFrameAnimation(likeView, R.drawable.picture_like_anim);
                MessageSender.sendPhotoMessage(user, imgUrl, null);
            }
        });
        itemLayout.findViewById(R.id.picture_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment dialog opens only when the host is a UserCardActivity; in any other
                // activity the tap does nothing.
                if (activity instanceof UserCardActivity) {
                    UserCardActivity act = (UserCardActivity) activity;
                    PictureCommentDialog dialog = new PictureCommentDialog();
                    dialog.init(act, new PictureCommentDialog.PictureCommentListener() {
                        @Override
                        public void onComment(CommentEvent event) {
                            int type = event.getType();
                            // Type 1 sends a photo message with the event's media URL and text.
                            // Type 2 sends a voice message with the content. Any other type is
                            // ignored.
                            if (1 == type) {
                                MessageSender.sendPhotoMessage(user, event.getMediaUrl(), event.getContent());
                            } else if (2 == type) {
                                MessageSender.sendVoiceMessage(user, event.getContent());
                            }
                        }
                    });
                    // The dialog starts with a type-1 event carrying this entry's photo URL.
                    dialog.show(new CommentEvent(1, imgUrl));
                }
            }
        });
        if (qa != null) {
            tvQuestion.setVisibility(View.VISIBLE);
            tvAnswer.setVisibility(View.VISIBLE);
            tvQuestion.setText(qa.getQuestion());
            // getAnswerContent() must be non-null whenever a QuestionAnswer is passed.
            tvAnswer.setText(qa.getAnswerContent().getContents());
        } else {
            tvQuestion.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.GONE);
        }
        // The comment bar needs both showComment and an image; text-only entries never show it.
        commentLayout.setVisibility(showComment && !TextUtils.isEmpty(imgUrl) ? View.VISIBLE : View.GONE);
        layout.addView(itemLayout);
        if (!TextUtils.isEmpty(imgUrl)) {
            ivImg.setVisibility(View.VISIBLE);
            loadingIv.setVisibility(View.VISIBLE);
            // The square side is the screen's short side minus 32dp. Example: a 1080px short side
            // at density 3 gives 1080 − 96 = 984px. It is applied to both the image and the
            // loading overlay so the two cover the same area.
            int shortSide = Math.round(ImageFileUtils.shortSidePixels - DensityUtil.dp2px(activity, 32.0F));
            ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
            lp.width = shortSide;
            lp.height = shortSide;
            ivImg.setLayoutParams(lp);
            lp = loadingIv.getLayoutParams();
            lp.width = shortSide;
            lp.height = shortSide;
            loadingIv.setLayoutParams(lp);
            loadPictureImages(activity, ivImg, loadingIv, imgUrl);
        } else {
            ivImg.setVisibility(View.GONE);
            loadingIv.setVisibility(View.GONE);
            // Set only in the text-only branch; entries with an image keep the divider's inflated
            // visibility.
            divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Interleaves photos and answers: photo 0 alone, then answer i paired with photo i+1, then any
     * remaining photos alone. Example with 2 answers and 5 photos: photo0; Q0+photo1; Q1+photo2;
     * photo3; photo4. With 2 answers and 1 photo: photo0; Q0; Q1, where Q1's divider is hidden.
     */
    public static void bindQuestions(final Activity activity, User user, final LinearLayout questionLayout, boolean showComment) {
        ObjectDiffer allQa = user.getQuestions();
        ArrayList<PictureItem> photos = user.getUserImages();
        questionLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (photos != null && photos.size() > 0) {
            addQuestionItem(activity, inflater, questionLayout, null, photos.get(0).getUrl(), false, user, showComment);
        }
        // Without questions, every photo after the first is added as a photo-only entry.
        if (allQa == null) {
            addQuestionItems(activity, photos, questionLayout, user, showComment);
            return;
        }
        List<QuestionAnswer> qas = allQa.getAnswers();
        if (qas == null || qas.size() <= 0) {
            addQuestionItems(activity, photos, questionLayout, user, showComment);
            return;
        }
        // i is declared outside the loop so that afterwards it equals qas.size(), which locates
        // the first photo not paired with an answer.
        int i = 0;
        for (i = 0; i < qas.size(); i++) {
            int pi = i + 1;
            String imgUrl = null;
            if (photos != null && photos.size() > pi) {
                imgUrl = photos.get(pi).getUrl();
            }
            // isLast is true only for the final answer when it has no paired photo.
            addQuestionItem(activity, inflater, questionLayout, qas.get(i), imgUrl, imgUrl == null && i == qas.size() - 1, user, showComment);
        }
        if (photos == null) {
            return;
        }
        // Leftover photos start at index qas.size() + 1. Example: 2 answers, 5 photos gives j = 3
        // and 4.
        if (photos.size() > i + 1) {
            for (int j = i + 1; j < photos.size(); j++) {
                addQuestionItem(activity, inflater, questionLayout, null, photos.get(j).getUrl(), false, user, showComment);
            }
        }
    }

    /**
     * Sizes the avatar, then fills the name line, the job, school and distance rows, the picture
     * comment bar and the bio audio controls.
     */
    public static void bindUserBasicInfo(final Activity activity, final User info, final CardViewHolder holder, int avatarHeight, boolean showComment) {
        // With a known height: width = short side − 32dp. If width/height > 0.615 the height is
        // avatarHeight, otherwise width/0.615. Example: width 984 with avatarHeight 1500 gives
        // 0.656, so the height is 1500. With avatarHeight 1800 it gives 0.547, so the height is
        // round(984/0.615) = 1600.
        if (avatarHeight != 0) {
            ViewGroup.LayoutParams lp = holder.userIcon.getLayoutParams();
            lp.width = Math.round(ImageFileUtils.shortSidePixels - DensityUtil.dp2px(activity, 32.0F));
            if ((lp.width * 1.0f) / avatarHeight > 0.615f) {
                lp.height = avatarHeight;
            } else {
                lp.height = Math.round((lp.width / 0.615f));
            }
            holder.userIcon.setLayoutParams(lp);
            loadAvatarImage(activity, info, holder);
        } else {
            // With height 0, sizing waits for the next global layout. The listener removes itself
            // so it runs once, then applies the same 0.615 rule to the icon's measured width and
            // the frame's measured height. The avatar loads only after this, and bindAvatar runs
            // even when parent_frame is null.
            holder.parent_frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (holder.parent_frame != null) {
                        holder.parent_frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams lp = holder.userIcon.getLayoutParams();
                        lp.width = holder.userIcon.getMeasuredWidth();
                        if ((lp.width * 1.0f) / holder.parent_frame.getMeasuredHeight() > 0.615) {
                            lp.height = holder.parent_frame.getMeasuredHeight();
                        } else {
                            lp.height = Math.round((lp.width / 0.615f));
                        }
                        holder.userIcon.setLayoutParams(lp);
                    }
                    bindAvatar(activity, info, holder);
                }
            });
        }
        holder.userIcon.setEnabled(false);
        bindUserInfoLine(activity, info, holder);
        String work = info.getWork();
        String company = info.getCompany();
        boolean showJobLayout = true;
        // Both values present use the work_at_sth format with work then company. One value is
        // shown alone. Neither hides the job row.
        if (!TextUtils.isEmpty(work) && !TextUtils.isEmpty(company)) {
            String workCompanyStr = String.format(activity.getString(R.string.work_at_sth), work, company);
            holder.workCompany.setText(workCompanyStr);
        } else if (!TextUtils.isEmpty(work)) {
            holder.workCompany.setText(work);
        } else if (!TextUtils.isEmpty(company)) {
            holder.workCompany.setText(company);
        } else {
            showJobLayout = false;
        }
        if (!showJobLayout) {
            holder.job_layout.setVisibility(View.GONE);
        } else {
            holder.job_layout.setVisibility(View.VISIBLE);
        }
        // The job row's bottom margin depends on the row below it. A visible school row gives
        // job_bottom_margin; otherwise school_bottom_margin is used.
        if (!TextUtils.isEmpty(info.getSchool())) {
            holder.school_layout.setVisibility(View.VISIBLE);
            holder.school_tv.setText(info.getSchool());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.job_layout.getLayoutParams();
            params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.job_bottom_margin);
            holder.job_layout.setLayoutParams(params);
        } else {
            holder.school_layout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.job_layout.getLayoutParams();
            params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.school_bottom_margin);
            holder.job_layout.setLayoutParams(params);
        }
        String distanceStr = DistanceFormatter.formatDistance(info.getDiscreteDistanceText());
        // Distance is hidden when the formatter returns empty or when the card belongs to the
        // current user. The school row's bottom margin follows the same pattern as the job row's
        // above.
        if (TextUtils.isEmpty(distanceStr) || info.getId() == UserUtils.getCurrentUserStatus()) {
            if (holder.distance_layout != null) {
                holder.distance_layout.setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.school_layout.getLayoutParams();
            params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.school_bottom_margin);
            holder.school_layout.setLayoutParams(params);
        } else {
            if (holder.distance_layout != null) {
                holder.distance_layout.setVisibility(View.VISIBLE);
                holder.distance_tv.setText(distanceStr);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.school_layout.getLayoutParams();
            params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.job_bottom_margin);
            holder.school_layout.setLayoutParams(params);
        }
        holder.userPictureCommentLayout.setVisibility(showComment ? View.VISIBLE : View.GONE);
        // The audio row needs a non-empty URL and a positive length. In UserCardActivity the row
        // itself stays hidden and only the audio comment bar may show. Elsewhere the row shows and
        // the comment bar is hidden.
        if (!TextUtils.isEmpty(info.getBioVideo()) && info.getBioVideoLength() > 0) {
            if (activity instanceof UserCardActivity) {
                holder.audioLayout.setVisibility(View.GONE);
                holder.audioCommentLayout.setVisibility(showComment ? View.VISIBLE : View.GONE);
            } else {
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.audioCommentLayout.setVisibility(View.GONE);
            }
            holder.paly_img.setImageResource(R.drawable.play);
            // The length is shown with a trailing apostrophe; 15 becomes "15'".
            holder.audioLength.setText(info.getBioVideoLength() + "'");
        } else {
            holder.audioLayout.setVisibility(View.GONE);
        }
        // The listener is attached whatever the row's visibility. Playback callbacks swap the play
        // and pause icon and toggle the loading view, each skipping its work when paly_img is
        // null.
        holder.audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().play(info.getBioVideo(), new AudioPlayer.AudioPlayerListener() {
                    @Override
                    public void onLoading() {
                        if (holder.paly_img == null) {
                            return;
                        }
                        holder.paly_img.setVisibility(View.GONE);
                        holder.loading_audio.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPlaying() {
                        if (holder.paly_img == null) {
                            return;
                        }
                        holder.paly_img.setImageResource(R.drawable.audio_pause);
                        holder.paly_img.setVisibility(View.VISIBLE);
                        holder.loading_audio.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onPause() {
                        if (holder.paly_img == null) {
                            return;
                        }
                        holder.paly_img.setImageResource(R.drawable.play);
                        holder.loading_audio.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        if (holder.paly_img == null) {
                            return;
                        }
                        holder.paly_img.setImageResource(R.drawable.play);
                        holder.loading_audio.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    public static void bindAvatar(Activity activity, User info, CardViewHolder holder) {
        loadAvatarImage(activity, info, holder);
    }

    /**
     * Builds "name age " and then appends a placeholder token for each badge that applies: [sex]
     * for male or female, [auth] when the data percentage is exactly 100, [vip] for premium users,
     * [charm] when the card is enabled. Each token is then covered by an ImageSpan; auth, vip and
     * charm also get a ClickableSpan.
     */
    public static SpannableString buildBriefText(Activity activity, User user, String username) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append(username).append(" ").append(user.getAge()).append(" ");
        Resources res = AppContext.getContext().getResources();
        if ("male".equals(user.getGender()) || "female".equals(user.getGender())) {
            sbuilder.append("[sex]");
        }

        Drawable genderDrawable = null;
        if ("male".equals(user.getGender())) {
            genderDrawable = ResourcesCompat.getDrawable(res, R.drawable.brief_icon_male, null);
            genderDrawable.setBounds(0, 0, genderDrawable.getIntrinsicWidth(), genderDrawable.getIntrinsicHeight());
        } else if ("female".equals(user.getGender())) {
            genderDrawable = ResourcesCompat.getDrawable(res, R.drawable.brief_icon_female, null);
            genderDrawable.setBounds(0, 0, genderDrawable.getIntrinsicWidth(), genderDrawable.getIntrinsicHeight());
        }
        boolean hasDrawable = genderDrawable != null;
        // Any badge after the first has its drawable bounds shifted right by 2dp, which spaces it
        // from the icon before. The gender icon is never shifted. Example: male, auth and charm
        // give "Ann 25 [sex][auth][charm]", and the auth and charm bounds both start at 2dp.
        int margin = Math.round(DensityUtil.dp2px(AppContext.getContext(), 2.0F));

        Drawable authDrawable = null;
        if (100 == user.getDataPercentage()) {
            sbuilder.append("[auth]");
            authDrawable = ResourcesCompat.getDrawable(res, R.drawable.brief_icon_auth, null);
            authDrawable.setBounds(hasDrawable ? margin : 0, 0,
                    (hasDrawable ? margin : 0) + authDrawable.getIntrinsicWidth(), authDrawable.getIntrinsicHeight());
        }
        // hasDrawable accumulates, so the vip and charm icons are offset if any earlier badge was
        // added.
        hasDrawable = hasDrawable | (authDrawable == null ? false : true);

        Drawable vipDrawable = null;
        if (UserUtils.isPremiumUser(user)) {
            sbuilder.append("[vip]");
            vipDrawable = ResourcesCompat.getDrawable(res, R.drawable.brief_icon_vip, null);
            vipDrawable.setBounds(hasDrawable ? margin : 0, 0,
                    (hasDrawable ? margin : 0) + vipDrawable.getIntrinsicWidth(), vipDrawable.getIntrinsicHeight());
        }
        hasDrawable = hasDrawable | (vipDrawable == null ? false : true);

        Drawable charmDrawable = null;
        if (UserUtils.isCardEnabled(user)) {
            sbuilder.append("[charm]");
            charmDrawable = ResourcesCompat.getDrawable(res, R.drawable.brief_icon_charm, null);
            charmDrawable.setBounds(hasDrawable ? margin : 0, 0,
                    (hasDrawable ? margin : 0) + charmDrawable.getIntrinsicWidth(), charmDrawable.getIntrinsicHeight());
        }

        SpannableString spannableString = new SpannableString(sbuilder.toString());
        if (genderDrawable != null) {
            String tempStr = sbuilder.toString();
            // lastIndexOf finds the appended token even if the username contains the same text.
            // The span length equals the token length: 5 for [sex], 6 for [auth], 5 for [vip], 7
            // for [charm].
            int index = tempStr.lastIndexOf("[sex]");
            ImageSpan genderImageSpan = new ImageSpan(genderDrawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(genderImageSpan, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (authDrawable != null) {
            String tempStr = sbuilder.toString();
            int index = tempStr.lastIndexOf("[auth]");
            ImageSpan authImageSpan = new ImageSpan(authDrawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(authImageSpan, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clicks reach this span only because bindUserInfoLine installs LinkMovementMethod on
            // the TextView.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AuthDialogOpener.open(activity);
                    AnalyticsHelper.onEvent(activity, "users_auth_icon");
                }
            };
            spannableString.setSpan(clickableSpan, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (vipDrawable != null) {
            String tempStr = sbuilder.toString();
            int index = tempStr.lastIndexOf("[vip]");
            ImageSpan vipImageSpan = new ImageSpan(vipDrawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(vipImageSpan, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AnalyticsHelper.onEvent(activity, "users_vip_icon");
                    Intent vipIntent = new Intent(activity, VipPrivilegesActivity.class);
                    activity.startActivity(vipIntent);
                }
            };
            spannableString.setSpan(clickableSpan, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The charm badge's click span only logs an analytics event.
        if (charmDrawable != null) {
            String tempStr = sbuilder.toString();
            int index = tempStr.lastIndexOf("[charm]");
            ImageSpan charmImageSpan = new ImageSpan(charmDrawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(charmImageSpan, index, index + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AnalyticsHelper.onEvent(activity, "users_auth_charm_icon");
                }
            };
            spannableString.setSpan(clickableSpan, index, index + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * The available width is the short side − 32dp − 91dp. Example: 1080px at density 3 gives 1080
     * − 96 − 273 = 711px. Measuring uses a StaticLayout with the TextView's own paint, so the line
     * count matches what the view will render.
     */
    public static void bindUserInfoLine(final Activity activity, final User info, final CardViewHolder holder) {
        String username = info.getUsername();
        int subPixel = Math.round(ImageFileUtils.shortSidePixels - DensityUtil.dp2px(activity, 32.0F) - DensityUtil.dp2px(activity, 91.0F));

        SpannableString briefSpannableString = buildBriefText(activity, info, username);

        TextPaint paint = holder.user_info_line.getPaint();
        StaticLayout layout = new StaticLayout(briefSpannableString, paint, subPixel, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        String tempUserName = username;
        // Shorten the name until the brief line fits the allowed number of lines
        while (layout.getLineCount() > holder.user_info_line.getMaxLines()) {
            tempUserName = tempUserName.substring(0, tempUserName.length() - 1);
            briefSpannableString = buildBriefText(activity, info, tempUserName + "...");
            layout = new StaticLayout(briefSpannableString, paint, subPixel, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        }
        holder.user_info_line.setText(briefSpannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans built in buildBriefText.
        holder.user_info_line.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A tag handler for Html parsing. For an img tag it reads the ImageSpan on the last character
     * of output, records that span's source and lays a clickable TagImageSpan over the same
     * character. sources keeps the recorded order.
     */
    public static class ImageTagHandler implements Html.TagHandler {

        public ArrayList<String> sources = new ArrayList<>();
        public Context context;

        public ImageTagHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if ("img".equals(tag.toLowerCase(Locale.US))) {
                int lastIndex = output.length();
                // Relies on an ImageSpan already covering the final character; images[0] fails if
                // there is none.
                ImageSpan[] images = output.getSpans(lastIndex - 1, lastIndex, ImageSpan.class);
                String source = images[0].getSource();
                sources.add(source);
                int index = sources.size() - 1;
                output.setSpan(new TagImageSpan(context, index, source), lastIndex - 1, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /**
         * A tap with source "auth" opens the auth dialog, and "vip" starts VipPrivilegesActivity.
         * Other sources do nothing, and index is not read on click.
         */
        public class TagImageSpan extends ClickableSpan {

            public Context context = null;
            public int index = 0;
            public String source = null;

            public TagImageSpan(Context context, int index, String source) {
                this.context = context;
                this.index = index;
                this.source = source;
            }

            @Override
            public void onClick(@NonNull View widget) {
                if ("auth".equals(source)) {
                    AuthDialogOpener.open(context);
                } else if ("vip".equals(source)) {
                    Intent vipIntent = new Intent(context, VipPrivilegesActivity.class);
                    context.startActivity(vipIntent);
                }
            }
        }
    }

    /**
     * Resolves badge names to drawables using the same conditions as buildBriefText. The "male"
     * source yields the male or female icon according to the user's gender. Returns null when the
     * source is empty or unknown or its condition fails.
     */
    public static class BadgeImageGetter implements Html.ImageGetter {

        public Activity activity = null;
        public User user = null;

        public BadgeImageGetter(Activity activity, User user) {
            this.activity = activity;
            this.user = user;
        }

        @Override
        public Drawable getDrawable(String source) {
            if (!TextUtils.isEmpty(source)) {
                int resId = 0;
                if ("male".equals(source)) {
                    if ("male".equals(user.getGender())) {
                        resId = R.drawable.brief_icon_male;
                    } else if ("female".equals(user.getGender())) {
                        resId = R.drawable.brief_icon_female;
                    }
                } else if ("auth".equals(source)) {
                    if (100 == user.getDataPercentage()) {
                        resId = R.drawable.brief_icon_auth;
                    }
                } else if ("vip".equals(source)) {
                    if (UserUtils.isPremiumUser(user)) {
                        resId = R.drawable.brief_icon_vip;
                    }
                } else if ("charm".equals(source)) {
                    if (UserUtils.isCardEnabled(user)) {
                        resId = R.drawable.brief_icon_charm;
                    }
                }

                if (resId != 0) {
                    Drawable brief_icon = ResourcesCompat.getDrawable(activity.getResources(), resId, null);
                    // Bounds are set to the intrinsic size because Html draws image drawables
                    // using their bounds.
                    brief_icon.setBounds(0, 0, brief_icon.getIntrinsicWidth(), brief_icon.getIntrinsicHeight());
                    return brief_icon;
                }
            }
            return null;
        }
    }

    /**
     * The button is hidden only on the current user's own card; with no profile loaded it shows.
     * The same listener serves the row and the frame. The activity must be a FragmentActivity, or the
     * cast fails on tap.
     */
    public static void bindReportButton(Activity activity, User info, RelativeLayout layout, WrapFrameLayout wrapLayout, boolean isMarginTopZero) {

        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUserInfo() == null) {
            layout.setVisibility(View.VISIBLE);
        } else if (info.getId() == UserUtils.getCurrentUserStatus()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        // bindCard passes true when the base lists are empty or only interests are present among
        // interests, answers and photos.
        if (isMarginTopZero) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            params.topMargin = 0;
            layout.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            params.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.report_margin_top);
            layout.setLayoutParams(params);
        }

        View.OnClickListener btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click, then shows the reason sheet. A selection starts the evidence
                // upload with the reported user id and payload.first as the report type, both
                // converted to strings. Cancel does nothing.
                AnalyticsHelper.onEvent(AppContext.getContext(), "report_click");
                DialogUtils.showReportReasonDialog(activity, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
                    @Override
                    public void onItemSelected(ReportPayload<Integer, String, Integer> payload) {
                        ReportParamsBean bean = new ReportParamsBean();
                        bean.setReportUserId(info.getId() + "");
                        bean.setType(payload.first + "");
                        UploadEvidenceActivity.start(activity, bean);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(((FragmentActivity) activity).getSupportFragmentManager(), null);
            }
        };
        layout.setOnClickListener(btnListener);
        wrapLayout.setReportOnClickListener(btnListener);

    }

    /**
     * Shows received gifts through a ReceivedGiftAdapter. If any of the three gift views is
     * missing, the method returns without touching visibility.
     */
    public static void bindGiftSection(final Activity activity, final User info, final CardViewHolder holder) {
        ReceiveResponse gift = info.getGift();
        if (gift != null && gift.getReceive() != null && gift.getReceive().size() != 0) {
            if (holder.ll_my_gift == null || holder.rv_received == null || holder.gift_sep_view == null) {
                return;
            }
            holder.ll_my_gift.setVisibility(View.VISIBLE);
            ReceivedGiftAdapter adapter = new ReceivedGiftAdapter(activity, info.getGift().getReceive());
            holder.rv_received.setAdapter(adapter);
            // Flags are recomputed here independently of bindCard. The two predicates together
            // reduce to "dailies, desires, interests and answers all empty", so the separator
            // shows only when at least one of those four lists has content.
            boolean[] empty = collectEmptyFlags(info);
            if (!isEmptyWithoutVideo(empty) && !hasOnlyVipEmpty(empty)) {
                holder.gift_sep_view.setVisibility(View.VISIBLE);
            } else {
                holder.gift_sep_view.setVisibility(View.GONE);
            }
        } else if (holder.ll_my_gift != null) {
            // No gifts hides the section when its view exists.
            holder.ll_my_gift.setVisibility(View.GONE);
        }
    }

    /**
     * Posting the VideoListPoster to the container delays the grid setup until the message runs,
     * by which point the container's width can be read.
     */
    public static void bindVideos(final Activity activity, final User info, final CardViewHolder holder) {
        final ArrayList<User.UserVideo> videos = info.getUserVideos();
        holder.container.post(new VideoListPoster(holder, videos, activity, info));
    }

    /**
     * Adds up to four chips in a fixed order: height, zodiac name, position code, purpose. Each
     * appears only when its value is present; height 170 shows "170cm". The index argument is not
     * used by addAboutMeItem.
     */
    public static void bindAboutTags(Activity activity, User info, FlexboxLayout layout) {
        Resources resources = activity.getResources();
        LayoutInflater inflater = LayoutInflater.from(activity);
        layout.removeAllViews();
        int index = 0;
        if (0 != info.getHeight()) {
            addAboutMeItem(inflater, info.getHeight() + "cm", ResourcesCompat.getDrawable(resources, R.drawable.brief_about_height, null), layout, index++);
        }
        String stars = ZodiacResources.getStarName(info.getConstellation());

        if (!TextUtils.isEmpty(stars)) {
            addAboutMeItem(inflater, stars, ResourcesCompat.getDrawable(resources, R.drawable.brief_about_const, null), layout, index++);
        }
        if (!TextUtils.isEmpty(info.getPositionCode())) {
            addAboutMeItem(inflater, info.getPositionCode(), ResourcesCompat.getDrawable(resources, R.drawable.brief_about_home, null), layout, index++);
        }
        if (!TextUtils.isEmpty(info.getPurpose())) {
            addAboutMeItem(inflater, SignUpParamBean.getPurposeString(info.getPurpose()), ResourcesCompat.getDrawable(resources, R.drawable.brief_about_object, null), layout, index++);
        }
    }

    /**
     * Bounds must be set before setCompoundDrawables, which draws drawables at their existing
     * bounds.
     */
    public static void addAboutMeItem(LayoutInflater inflater, String aboutMe, Drawable drawable, FlexboxLayout aboutMeLayout, int index) {
        RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.home_card_item_about_me, aboutMeLayout, false);
        TextView aboutMeTv = (TextView) itemLayout.findViewById(R.id.about_me_tv);
        aboutMeTv.setText(aboutMe);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        aboutMeTv.setCompoundDrawables(drawable, null, null, null);
        aboutMeLayout.addView(itemLayout);
    }

    public static void bindCardAt(Activity activity, User info, CardViewHolder holder, int avatarHeight) {
        // Uses the given avatar height with picture comments turned off.
        bindCard(activity, info, holder, avatarHeight,false);
    }

    public static void bindCardWithFlag(Activity activity, User info, CardViewHolder holder, boolean showComment) {
        // Height 0 selects the path that sizes the avatar after layout.
        bindCard(activity, info, holder, 0, showComment);
    }
}

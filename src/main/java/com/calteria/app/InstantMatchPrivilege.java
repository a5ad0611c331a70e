/*
 * Fills a banner fragment with the current user's picture in the center view, four blurred corner
 * pictures and a line of text that includes the remaining count. initViews binds every view from
 * the layout first, then loads the profile picture, queues the call that links the center view to
 * the corners, and finally calls loadUserPhotos. The corners come from the shared
 * UserUtils.cardList. Slots with no card, or a card with no images, get a local drawable chosen by
 * the user's gender and blurred the same way as the photos. Every Glide call depends on the
 * activity set through setActivity.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.view.vip.FloatingLinkView;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.res.ResourcesCompat;

public class InstantMatchPrivilege extends BaseFragment {
    public ImageView leftTop, leftBottom, rightTop, rightBottom, center;
    public FloatingLinkView linkView;
    public TextView bottomText;

    @Override
    public void setActivity(Activity activity) {
        // Glide and resource lookups use this activity. If it is still null when initViews runs,
        // the profile picture is skipped and loadUserPhotos returns without loading any corner.
        this.activity = activity;
    }

    @Override
    public BaseViews createPresenter(View parentView, View.OnClickListener onClickListener) {
        return null;
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        linkView = parentView.findViewById(R.id.link);
        center = parentView.findViewById(R.id.center);
        leftTop = parentView.findViewById(R.id.left_top);
        leftBottom = parentView.findViewById(R.id.left_bottom);
        rightTop = parentView.findViewById(R.id.right_top);
        rightBottom = parentView.findViewById(R.id.right_bottom);

        bottomText = parentView.findViewById(R.id.text_bottom);
        // The count is turned into a String before formatting, so the resource's placeholder
        // receives text rather than a number.
        bottomText.setText(String.format(AppContext.getInstance().getString(R.string.text_people_like_you_see_who_is_there_to_make_pairing_faster),
                String.valueOf(UserUtils.remainingCount)));

        // Each step of the chain is checked because the profile or its user may be absent.
        // Glide.with needs a non-null activity.
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null && activity != null) {
            User user = AppConfig2.getProfile().getUser();
            // A null picture leaves the center as the layout shows it.
            if(user.getPicture() != null)
            Glide.with(activity).load(user.getPicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user)
                            .error(R.drawable.user)
                            .dontAnimate())
                    .into(center);
        }

        // Link the center picture to the four surrounding ones once the layout is done
        center.post(() -> {
            // The center and all four corners are looked up above before this runs, so the link
            // never sees unbound fields.
            linkView.connectViews(center, new View[]{leftTop, leftBottom, rightTop, rightBottom});
        });

        loadUserPhotos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_one;
    }

    /**
     * Positions 0 to 2 map to fixed corners. Any other value, including negative numbers, falls
     * through to rightBottom.
     */
    private ImageView getImageView(int position) {
        switch (position) {
            case 0:
                return leftTop;
            case 1:
                return leftBottom;
            case 2:
                return rightTop;
            default:
                return rightBottom;
        }
    }

    // Shows the first picture of up to four cards; missing ones get a stand-in drawable
    private void loadUserPhotos() {
        // Glide.with on a destroyed activity throws, and a fragment that is not added has no views
        // worth filling.
        if (activity == null || activity.isDestroyed() ||
                activity.isFinishing() || !isAdded()) {
            return;
        }
        // An empty list is created and stored back into the shared field, so later readers see a
        // list rather than null. With zero cards, all four slots fall to loadPlaceholder.
        if(UserUtils.cardList == null) UserUtils.cardList = new ArrayList<User>();
        List<User> cardList = UserUtils.cardList;
        int userSizeLimit = cardList.size();

        for (int i = 0; i < 4; i++) {
            ImageView targetView = getImageView(i);
            // A missing view stops the loop, which leaves the later slots unloaded. For example,
            // with three cards slots 0 to 2 try photos and slot 3 gets a drawable.
            if(targetView == null) return;

            if (i < userSizeLimit) {
                if (cardList.get(i).getUserImages() != null && !cardList.get(i).getUserImages().isEmpty()) {
                    loadPhoto(cardList.get(i).getUserImages().get(0).getUrl(), targetView);
                } else {
                    loadPlaceholder(i, targetView);
                }
            } else {
                loadPlaceholder(i, targetView);
            }
        }
    }

    private void loadPlaceholder(int position, ImageView target) {
        // The local drawable goes through the same blur as real photos, so filled and empty
        // corners look alike.
        Glide.with(activity)
                .load(getPlaceholderDrawable(position))
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(activity, 5f))
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .dontAnimate())
                .into(target);
    }

    // Stand-in pictures depend on the current user's gender
    private Drawable getPlaceholderDrawable(int position) {
        Resources r = activity.getResources();
        // A missing profile, user or gender, or any value other than "male", ignoring
        // case, picks the g set.
        User me = AppConfig2.getProfile() != null ? AppConfig2.getProfile().getUser() : null;
        boolean  isMale = me != null && me.getGender() != null && me.getGender().equalsIgnoreCase("male");
        // Each position has its own pair, so the four corners show different images. Positions
        // outside 0 to 2 use the fourth pair.
        switch (position) {
            case 0:
                return ResourcesCompat.getDrawable(r, isMale ? R.drawable.ic_lq_m1 : R.drawable.ic_lq_g5, null);
            case 1:
                return ResourcesCompat.getDrawable(r, isMale ? R.drawable.ic_lq_m2 : R.drawable.ic_lq_g6, null);
            case 2:
                return ResourcesCompat.getDrawable(r, isMale ? R.drawable.ic_lq_m3 : R.drawable.ic_lq_g7, null);
            default:
                return ResourcesCompat.getDrawable(r, isMale ? R.drawable.ic_lq_m4 : R.drawable.ic_lq_g8, null);
        }
    }

    private void loadPhoto(String url, ImageView target) {
        // DiskCacheStrategy.RESOURCE stores the decoded, blurred result on disk, so reloads skip
        // the transformation.
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(activity, 5f))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .dontAnimate())
                .into(target);
    }
}

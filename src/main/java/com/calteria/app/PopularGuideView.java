/*
 * Builds the popular-guide step as a preview of the current user's own card: it inflates a layout,
 * fills the card with the user's flag, avatar, name, age, per-minute cost and a fixed distance,
 * then sets two highlighted text blocks. Tapping the root view advances the enclosing guide when
 * the parent is a GuideViewHome and records an analytics event.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.melvalia.common.view.guide.GuideViewHome;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopularGuideView extends FrameLayout {

    public ConstraintLayout itemLayout;
    public CircleImageView flagView;
    public ImageView avatarView;
    public TextView costText;
    public TextView userNameText;
    public TextView distanceText;
    public TextView ageText;
    public TextView contentText;
    public TextView subTitleText;


    public PopularGuideView(@NonNull Context context) {
        this(context, null);
    }

    public PopularGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Strings and colours come from the application context, while inflation and Glide use the
        // context passed to the constructor.
        Resources res = AppContext.getContext().getResources();

        // inflate attaches the layout to this FrameLayout, so root is this view and every lookup
        // below searches its children.
        View root = inflate(context, R.layout.layout_guide_popular, this);

        // The card fields live inside the item_popular_child_left container, so they are looked up
        // from it rather than from root.
        itemLayout = root.findViewById(R.id.item_popular_child_left);
        avatarView = itemLayout.findViewById(R.id.avatar);
        flagView = itemLayout.findViewById(R.id.civ_flag);
        costText = itemLayout.findViewById(R.id.cost_tv);
        ageText = itemLayout.findViewById(R.id.user_age);
        distanceText = itemLayout.findViewById(R.id.distance_tv);
        userNameText = itemLayout.findViewById(R.id.user_name);

        contentText = root.findViewById(R.id.tv_content);
        subTitleText = root.findViewById(R.id.tv_sub_title);

        User user = AppConfig2.getProfile().getCurrentUser();
        // With no flag URL the flag image stays as the layout defines it; the avatar is loaded
        // either way and falls back to the user drawable.
        if (!TextUtils.isEmpty(user.getNationalFlag())) {
            Glide.with(context)
                    .load(user.getNationalFlag())
                    .placeholder(R.drawable.user)
                    .error(R.drawable.user)
                    .into(flagView);
        }

        Glide.with(context)
                .load(user.getPicture())
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(avatarView);

        userNameText.setText(user.getUsername());
        // Concatenating with an empty string hands setText a String, whatever type getAge returns.
        ageText.setText("" + user.getAge());
        costText.setText(res.getString(R.string.text_coins_per_min,
                UserUtils.getPopularVideoCost(false)));
        distanceText.setText(AppContext.getContext().getString(R.string.km, "<1"));


        String strBottomPartText1 = res.getString(R.string.earn_prefix);
        String strBottomPartText3 = res.getString(R.string.per_day_postfix);
        SpannableStringBuilder spannableStringBuilder =
                SpanFormatter.from(strBottomPartText1).build();

        SpannableStringBuilder spannableStringBuilder1 =
                SpanFormatter.from(strBottomPartText3).build();

        SpannableStringBuilder spannableStringBuilder2 =
                SpanFormatter.from(res.getString(R.string.earn_dollars))
                        .bold().foregroundColor(res.getColor(R.color.color_gradient_2)).build();


        // The subtitle reads: prefix, space, bold amount in color_gradient_2, space, postfix.
        spannableStringBuilder.append(" ").append(spannableStringBuilder2)
                .append(" ").append(spannableStringBuilder1);
        subTitleText.setText(spannableStringBuilder);


        String strText = AppContext.getContext().getString(
                R.string.being_popular_girl_can_be_displayed_on_the_front_page_and);
        int color = res.getColor(R.color.color_gradient_2);

        // "##" marks where the highlighted part of the text ends
        String[] strText2 = strText.split("##");
        String strText1 = strText2[0];
        String strText3 = strText2[1];

        int start = strText1.length();
        int end = strText1.length() + strText3.length();

        SpannableString spannableString = new SpannableString(strText.replace("##", ""));
        spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        contentText.setText(spannableString);


        root.findViewById(R.id.root).setOnClickListener((v) -> {
            // The parent check lets the view work outside the guide; the analytics event is logged
            // on every tap either way.
            if (getParent() instanceof GuideViewHome) {
                ((GuideViewHome) getParent()).showStep();
            }

            AnalyticsTracker.onEvent(AppContext.getContext(), "guide_popular_got_it");
        });
    }
}

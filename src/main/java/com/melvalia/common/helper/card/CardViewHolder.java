/*
 * Holds the views of one card item for a RecyclerView; ButterKnife fills them from the item view
 * when the holder is built, and unbind releases them. Fields marked @Nullable may be absent from
 * the layout and stay null. Every other annotated field must exist, or construction fails.
 */
package com.melvalia.common.helper.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.customview.widgets.CusScrollView;
import com.android.customview.widgets.NoInterceptImageView;
import com.android.customview.widgets.WrapFrameLayout;
import com.android.customview.widgets.textView.AcromTextView;
import com.google.android.flexbox.FlexboxLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Returned by ButterKnife.bind in the constructor; its unbind nulls the annotated view fields.
     */
    public Unbinder unbinder;


    @BindView(3873)
    public RelativeLayout daily_life_layout;

    @BindView(3935)
    public LinearLayout dream_content_layout;

    @BindView(4075)
    @Nullable
    public View gift_sep_view;


    @BindView(3542)
    public View about_me_sep_view;

    @BindView(5263)
    @Nullable
    public View video_layout;

    @BindView(5270)
    @Nullable
    public RecyclerView videoRv;

    @BindView(3540)
    public FlexboxLayout about_me_flex;

    @BindView(4387)
    public ProgressBar loading_audio;

    @BindView(4365)
    @Nullable
    public LinearLayout ll_my_id;

    public ImageView genderIcon;

    @BindView(5107)
    @Nullable
    public TextView tv_my_id;

    @BindView(3630)
    public LinearLayout audioLayout;

    @BindView(3631)
    public AcromTextView audioLength;

    @BindView(4278)
    public LinearLayout job_layout;

    public ImageView ageIcon;

    @BindView(4488)
    public RelativeLayout my_dream_layout;

    @BindView(3629)
    public LinearLayout audioCommentLayout;

    @BindView(4301)
    public LinearLayout life_content_layout;

    @BindView(4311)
    public RelativeLayout like_status_layout;

    @BindView(5200)
    public LinearLayout userPictureCommentLayout;

    @BindView(4690)
    public RelativeLayout report_rl_layout;

    @BindView(4138)
    public View image_shadow;

    @BindView(5191)
    public TextView user_info_line;

    @BindView(5331)
    public TextView workCompany;

    public ImageView vipBadge;

    @BindView(4364)
    @Nullable
    public LinearLayout ll_my_gift;


    @BindView(4769)
    public LinearLayout school_layout;

    @BindView(4154)
    public LinearLayout interest_layout;

    @BindView(4770)
    public TextView school_tv;

    @BindView(3846)
    public View container;

    @BindView(4585)
    public ImageView paly_img;

    @BindView(4752)
    @Nullable
    public RecyclerView rv_received;

    @BindView(4590)
    public WrapFrameLayout parent_frame;

    @BindView(4631)
    public LinearLayout question_area_layout;

    @BindView(3913)
    @Nullable
    public LinearLayout distance_layout;

    @BindView(3915)
    @Nullable
    public TextView distance_tv;

    @BindView(5189)
    public NoInterceptImageView userIcon;

    @BindView(4156)
    public FlexboxLayout interests_flex_layout;

    @BindView(4775)
    public CusScrollView scroll_view;


    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
        // All annotated fields are set here in one step, before any other use of the holder; a
        // required view missing from itemView makes this call throw.
        unbinder = ButterKnife.bind(this, itemView);
    }

    /**
     * Skips a null unbinder. The field is not reset afterwards, so a second call passes the same
     * unbinder again.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

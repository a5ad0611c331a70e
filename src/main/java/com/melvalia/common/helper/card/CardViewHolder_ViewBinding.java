/*
 * Fills each view field of a CardViewHolder from an item view by id and clears those fields again
 * on unbind. The constructor does every lookup at once. Required views throw if they are absent or
 * of the wrong type, while the optional lookups and the two plain findViewById calls may leave
 * null. unbind drops the holder reference first, then nulls each field the constructor set, and it
 * can succeed only once per instance.
 */
package com.melvalia.common.helper.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.CusScrollView;
import com.android.customview.widgets.NoInterceptImageView;
import com.android.customview.widgets.WrapFrameLayout;
import com.android.customview.widgets.textView.AcromTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  public CardViewHolder target;

  /**
   * Annotated to run on the UI thread, since it reads the item's view tree.
   */
  @UiThread
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, with the description naming the field, when
    // the id is missing. The AsType form also fails when the view found is not the given class, so
    // a layout change to any of these ids breaks construction at once.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CusScrollView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", NoInterceptImageView.class);
    target.parent_frame = Utils.findRequiredViewAsType(source, R.id.parent_frame, "field 'parent_frame'", WrapFrameLayout.class);
    // Required but kept as a plain View, so only presence is checked, not type.
    target.image_shadow = Utils.findRequiredView(source, R.id.image_shadow, "field 'image_shadow'");
    target.user_info_line = Utils.findRequiredViewAsType(source, R.id.user_info_line, "field 'user_info_line'", TextView.class);
    target.job_layout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'job_layout'", LinearLayout.class);
    target.workCompany = Utils.findRequiredViewAsType(source, R.id.work_and_company, "field 'workCompany'", TextView.class);
    target.school_layout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'school_layout'", LinearLayout.class);
    target.school_tv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'school_tv'", TextView.class);
    target.about_me_flex = Utils.findRequiredViewAsType(source, R.id.about_me_flex, "field 'about_me_flex'", FlexboxLayout.class);
    target.about_me_sep_view = Utils.findRequiredView(source, R.id.about_me_sep_view, "field 'about_me_sep_view'");
    target.daily_life_layout = Utils.findRequiredViewAsType(source, R.id.daily_life_layout, "field 'daily_life_layout'", RelativeLayout.class);
    target.life_content_layout = Utils.findRequiredViewAsType(source, R.id.life_content_layout, "field 'life_content_layout'", LinearLayout.class);
    target.my_dream_layout = Utils.findRequiredViewAsType(source, R.id.my_dream_layout, "field 'my_dream_layout'", RelativeLayout.class);
    target.dream_content_layout = Utils.findRequiredViewAsType(source, R.id.dream_content_layout, "field 'dream_content_layout'", LinearLayout.class);
    // Optional lookups return null when the layout lacks the id, which matches the @Nullable
    // fields of the holder. Callers must null-check ll_my_gift, rv_received, ll_my_id, tv_my_id,
    // both distance views and videoRv.
    target.ll_my_gift = Utils.findOptionalViewAsType(source, R.id.ll_my_gift, "field 'll_my_gift'", LinearLayout.class);
    // Plain lookup with no description or type check, so a missing view just gives null;
    // video_layout is found the same way.
    target.gift_sep_view = source.findViewById(R.id.gift_sep_view);
    target.rv_received = Utils.findOptionalViewAsType(source, R.id.rv_received, "field 'rv_received'", RecyclerView.class);
    target.ll_my_id = Utils.findOptionalViewAsType(source, R.id.ll_my_id, "field 'll_my_id'", LinearLayout.class);
    target.tv_my_id = Utils.findOptionalViewAsType(source, R.id.tv_my_id, "field 'tv_my_id'", TextView.class);
    target.like_status_layout = Utils.findRequiredViewAsType(source, R.id.like_status_layout, "field 'like_status_layout'", RelativeLayout.class);
    target.interest_layout = Utils.findRequiredViewAsType(source, R.id.interest_layout, "field 'interest_layout'", LinearLayout.class);
    target.interests_flex_layout = Utils.findRequiredViewAsType(source, R.id.interests_flex_layout, "field 'interests_flex_layout'", FlexboxLayout.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.question_area_layout = Utils.findRequiredViewAsType(source, R.id.question_area_layout, "field 'question_area_layout'", LinearLayout.class);
    target.report_rl_layout = Utils.findRequiredViewAsType(source, R.id.report_rl_layout, "field 'report_rl_layout'", RelativeLayout.class);
    target.audioLength = Utils.findRequiredViewAsType(source, R.id.audio_length, "field 'audioLength'", AcromTextView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", LinearLayout.class);
    target.audioCommentLayout = Utils.findRequiredViewAsType(source, R.id.audio_commentLayout, "field 'audioCommentLayout'", LinearLayout.class);
    target.userPictureCommentLayout = Utils.findRequiredViewAsType(source, R.id.user_picture_comment_layout, "field 'userPictureCommentLayout'", LinearLayout.class);
    target.loading_audio = Utils.findRequiredViewAsType(source, R.id.loading_audio, "field 'loading_audio'", ProgressBar.class);
    target.paly_img = Utils.findRequiredViewAsType(source, R.id.paly_img, "field 'paly_img'", ImageView.class);
    target.distance_layout = Utils.findOptionalViewAsType(source, R.id.distance_layout, "field 'distance_layout'", LinearLayout.class);
    target.distance_tv = Utils.findOptionalViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    target.video_layout = source.findViewById(R.id.video_layout);
    target.videoRv = Utils.findOptionalViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked released before any of its fields are cleared.
    this.target = null;

    // Nulls every field the constructor set, so the holder no longer keeps the item's views
    // reachable; genderIcon, ageIcon and vipBadge are left alone, since no lookup sets them.
    target.scroll_view = null;
    target.userIcon = null;
    target.parent_frame = null;
    target.image_shadow = null;
    target.user_info_line = null;
    target.job_layout = null;
    target.workCompany = null;
    target.school_layout = null;
    target.school_tv = null;
    target.about_me_flex = null;
    target.about_me_sep_view = null;
    target.daily_life_layout = null;
    target.life_content_layout = null;
    target.my_dream_layout = null;
    target.dream_content_layout = null;
    target.ll_my_gift = null;
    target.gift_sep_view = null;
    target.rv_received = null;
    target.ll_my_id = null;
    target.tv_my_id = null;
    target.like_status_layout = null;
    target.interest_layout = null;
    target.interests_flex_layout = null;
    target.container = null;
    target.question_area_layout = null;
    target.report_rl_layout = null;
    target.audioLength = null;
    target.audioLayout = null;
    target.audioCommentLayout = null;
    target.userPictureCommentLayout = null;
    target.loading_audio = null;
    target.paly_img = null;
    target.distance_layout = null;
    target.distance_tv = null;
    target.video_layout = null;
    target.videoRv = null;
  }
}

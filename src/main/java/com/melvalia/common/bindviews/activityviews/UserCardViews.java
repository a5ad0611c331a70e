/*
 * Holds the views of the user card screen, including header texts, the like, dislike, super like,
 * chat and call buttons, picture and recording controls, a voice progress view, a guide view, and
 * the visitor_remote_container frame. Taps on thirteen ids all reach onViewClicked, which hands
 * the view to the BaseViews implementation. Four of those ids have no field here: back,
 * audio_play_iv, user_picture_comment and recording_comment.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.voice.UserCarVoiceProgressView;
import com.melvalia.common.R;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.BaseViews;

public class UserCardViews extends BaseViews {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.top_panel)
  public ConstraintLayout top_panel;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.sub_title)
  public TextView sub_title;
  @BindView(R.id.card_dislike)
  public ImageView card_dislike;
  @BindView(R.id.card_like)
  public ImageView card_like;
  @BindView(R.id.edit)
  public ImageView edit;
  @BindView(R.id.more)
  public ImageView more;
  @BindView(R.id.card_super_like)
  public ImageView card_super_like;
  @BindView(R.id.card_chat)
  public ImageView card_chat;
  @BindView(R.id.card_call)
  public ImageView card_call;

  @BindView(R.id.user_picture_comment_layout)
  public LinearLayout userPictureCommentLayout;
  @BindView(R.id.user_picture_like)
  public ImageView userPictureLike;

  @BindView(R.id.userinfo_audio_layout1)
  public LinearLayout mAudioLayout;
  @BindView(R.id.recording_like)
  public ImageView recordLike;
  @BindView(R.id.voice_progress)
  public UserCarVoiceProgressView mVoiceProgressView;

  @BindView(R.id.user_icon)
  public ImageView user_icon;
  /**
   * Declared as a plain View, so any view type found at parent_frame is accepted.
   */
  @BindView(R.id.parent_frame)
  public View parent_frame;

  @BindView(R.id.guide_home)
  public GuideViewHome mGuideViewHome;

  @BindView(R.id.visitor_remote_container)
  public FrameLayout visitorRomoteContainer;

  public UserCardViews(View rootView, View.OnClickListener listener) {
    super(rootView, listener);
  }

  /**
   * Every listed id must exist under the root view, including those with no field here, because
   * the binding looks up each one as required.
   */
  @Override
  @OnClick({R.id.card_like, R.id.card_dislike, R.id.card_super_like, R.id.back, R.id.card_chat, R.id.card_call, R.id.edit, R.id.more, R.id.audio_play_iv, R.id.user_picture_like, R.id.user_picture_comment, R.id.recording_like, R.id.recording_comment})
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}

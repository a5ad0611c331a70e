/*
 * Binds a UserCardViews holder to the views under source and sends taps on thirteen ids to its
 * onViewClicked. The constructor first fills the plain view fields and the nine clickable fields
 * in lookup order. It then looks up the four clickable ids that have no field and only attaches
 * listeners to them. Each clickable view is also saved in a member of this binding. After unbind
 * nulls the twenty target fields, it uses these members to remove all thirteen listeners, and a
 * second unbind throws.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.voice.UserCarVoiceProgressView;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class UserCardViews_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check at the start of unbind relies on this to reject a second call.
   */
  public UserCardViews target;

  /**
   * Each of the thirteen View members below holds one clickable view so that unbind can remove its
   * listener. The first nine are the same objects as the matching target fields.
   */
  public View cardDislikeView;

  public View cardLikeView;

  public View editView;

  public View moreView;

  public View cardSuperLikeView;

  public View cardChatView;

  public View cardCallView;

  public View userPictureLikeView;

  public View recordingLikeView;

  /**
   * backView through recordingCommentView hold views that have no field in the holder, so these
   * members are the binding's only references to them.
   */
  public View backView;

  public View audioPlayView;

  public View userPictureCommentView;

  public View recordingCommentView;

  @UiThread
  public UserCardViews_ViewBinding(final UserCardViews target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing under source, or the view found is not of the
    // requested class, the call throws IllegalStateException naming the field. A layout that drops
    // one of these ids therefore fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_panel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'top_panel'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    // view is reused for each clickable id. Each step looks the view up once, casts it into the
    // holder field, saves it in the matching member and attaches a listener, so one object serves
    // all three roles.
    View view;
    view = Utils.findRequiredView(source, R.id.card_dislike, "field 'card_dislike' and method 'onViewClicked'");
    target.card_dislike = Utils.castView(view, R.id.card_dislike, "field 'card_dislike'", ImageView.class);
    cardDislikeView = view;
    // All listeners call the same onViewClicked. The tapped View passed in is the only thing that
    // tells one button from another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_like, "field 'card_like' and method 'onViewClicked'");
    target.card_like = Utils.castView(view, R.id.card_like, "field 'card_like'", ImageView.class);
    cardLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_super_like, "field 'card_super_like' and method 'onViewClicked'");
    target.card_super_like = Utils.castView(view, R.id.card_super_like, "field 'card_super_like'", ImageView.class);
    cardSuperLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_chat, "field 'card_chat' and method 'onViewClicked'");
    target.card_chat = Utils.castView(view, R.id.card_chat, "field 'card_chat'", ImageView.class);
    cardChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_call, "field 'card_call' and method 'onViewClicked'");
    target.card_call = Utils.castView(view, R.id.card_call, "field 'card_call'", ImageView.class);
    cardCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This layout is bound for display only. The clickable comment view is the separate id
    // user_picture_comment, looked up near the end.
    target.userPictureCommentLayout = Utils.findRequiredViewAsType(source, R.id.user_picture_comment_layout, "field 'userPictureCommentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_picture_like, "field 'userPictureLike' and method 'onViewClicked'");
    target.userPictureLike = Utils.castView(view, R.id.user_picture_like, "field 'userPictureLike'", ImageView.class);
    userPictureLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.userinfo_audio_layout1, "field 'mAudioLayout'", LinearLayout.class);
    // The field name recordLike differs from the id recording_like. The description uses the field
    // name, so a failure points to the holder field.
    view = Utils.findRequiredView(source, R.id.recording_like, "field 'recordLike' and method 'onViewClicked'");
    target.recordLike = Utils.castView(view, R.id.recording_like, "field 'recordLike'", ImageView.class);
    recordingLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVoiceProgressView = Utils.findRequiredViewAsType(source, R.id.voice_progress, "field 'mVoiceProgressView'", UserCarVoiceProgressView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    // Looked up without a type, so no cast happens, which matches the holder's declared View type.
    target.parent_frame = Utils.findRequiredView(source, R.id.parent_frame, "field 'parent_frame'");
    target.mGuideViewHome = Utils.findRequiredViewAsType(source, R.id.guide_home, "field 'mGuideViewHome'", GuideViewHome.class);
    target.visitorRomoteContainer = Utils.findRequiredViewAsType(source, R.id.visitor_remote_container, "field 'visitorRomoteContainer'", FrameLayout.class);
    // From here on the ids have no holder field. The description names only the method, and each
    // view is kept only in this binding's member.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_iv, "method 'onViewClicked'");
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_picture_comment, "method 'onViewClicked'");
    userPictureCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_comment, "method 'onViewClicked'");
    recordingCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardViews target = this.target;
    // Copying target into a local before nulling the field lets the clears below still write to
    // the holder while this binding is already marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields means the holder no longer keeps its views reachable after
    // release.
    target.toolbar = null;
    target.top_panel = null;
    target.title = null;
    target.sub_title = null;
    target.card_dislike = null;
    target.card_like = null;
    target.edit = null;
    target.more = null;
    target.card_super_like = null;
    target.card_chat = null;
    target.card_call = null;
    target.userPictureCommentLayout = null;
    target.userPictureLike = null;
    target.mAudioLayout = null;
    target.recordLike = null;
    target.mVoiceProgressView = null;
    target.user_icon = null;
    target.parent_frame = null;
    target.mGuideViewHome = null;
    target.visitorRomoteContainer = null;

    // Listener removal runs after the field clears and goes through this binding's own members.
    // That is why the nine views also stored in holder fields are kept here too. Removing each
    // listener also drops the captured target from that view.
    cardDislikeView.setOnClickListener(null);
    cardDislikeView = null;
    cardLikeView.setOnClickListener(null);
    cardLikeView = null;
    editView.setOnClickListener(null);
    editView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    cardSuperLikeView.setOnClickListener(null);
    cardSuperLikeView = null;
    cardChatView.setOnClickListener(null);
    cardChatView = null;
    cardCallView.setOnClickListener(null);
    cardCallView = null;
    userPictureLikeView.setOnClickListener(null);
    userPictureLikeView = null;
    recordingLikeView.setOnClickListener(null);
    recordingLikeView = null;
    backView.setOnClickListener(null);
    backView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    userPictureCommentView.setOnClickListener(null);
    userPictureCommentView = null;
    recordingCommentView.setOnClickListener(null);
    recordingCommentView = null;
  }
}

/*
 * Binds RtcFloatView's child views by resource id and clears them again. The constructor looks up
 * each required view under the source view and assigns it to the target's fields. unbind nulls
 * those fields and drops the target, so a binding can be released once, and a second call throws.
 */
package com.melvalia.common.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.melvalia.common.helper.videoChat.View.RandomNextLoadingView;
import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RtcFloatView_ViewBinding implements Unbinder {
  public RtcFloatView target;

  @UiThread
  public RtcFloatView_ViewBinding(RtcFloatView target) {
    // Uses the target itself as the root to search, matching ButterKnife.bind(this) in
    // RtcFloatView.
    this(target, target);
  }

  @UiThread
  public RtcFloatView_ViewBinding(RtcFloatView target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'remoteVideoView'", RemoteAgoraTextureView.class);
    target.localVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    target.videoPreviewLayout = Utils.findRequiredViewAsType(source, R.id.video_preview_layout, "field 'videoPreviewLayout'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", FrameLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.next_loding_View, "field 'loadingView'", RandomNextLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RtcFloatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind reach the IllegalStateException above.
    this.target = null;

    target.remoteVideoView = null;
    target.localVideoViewContainer = null;
    target.videoPreviewLayout = null;
    target.rootLayout = null;
    target.voiceLayout = null;
    target.userIcon = null;
    target.loadingView = null;
  }
}

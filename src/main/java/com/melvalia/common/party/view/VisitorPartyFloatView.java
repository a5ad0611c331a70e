/*
 * Shows one party entry as a floating card with a circular avatar, a full-size background picture
 * and, while video is on, a remote video surface. bindData must run first, because it stores the
 * picture URL and uid that updateState later reads to load the background and register the video
 * view; before that, pictureUrl is null and uid is 0. updateState can be called again each time
 * the MediaStatus changes, and it adds a texture view only while the container is empty. A tap on
 * the card either restarts the RTM client or, once logged in, releases party media and opens the
 * audience screen.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.activities.PartyGroupAudienceActivity;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BlurTransformation;
import com.calteria.app.Logger2;
import com.calteria.app.MediaStatus;
import com.calteria.app.PartyMediaManager;
import com.calteria.app.PartyRtmHelper;
import com.calteria.app.VoiceCallManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorPartyFloatView extends FrameLayout {
  public static String logTag = "RtcPartyFloatView";
  /**
   * Set by bindData; updateState reloads the background picture from it on every call.
   */
  public String pictureUrl;
  public int uid;
  /**
   * Last texture view built by updateState and handed to VoiceCallManager under uid.
   */
  public RemoteAgoraTextureView remoteView;
  //大背景图片
  @BindView(5183)
  public ImageView userBigIcon;
  //大背景图片上的小图标
  @BindView(5205)
  public CircleImageView userSmallIcon;
  //视频
  @BindView(4687)
  public FrameLayout remoteContaiiner;

  @BindView(4722)
  public FrameLayout rootLayout;

  public VisitorPartyFloatView(Context context) {
    // Passes null attrs so both constructors inflate and bind the same way.
    this(context, null);
  }

  public VisitorPartyFloatView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(
        R.layout.rtc_party_visitor_float_layout, this);
    // Must follow the inflate call, since the bound ids are looked up among the children it just
    // added.
    ButterKnife.bind(this);
  }

  /**
   * 更新视频显示模式
   */
  public void updateState(MediaStatus status) {
    //显示头像小图标
    userSmallIcon.setVisibility(status.isSmallWindow() ? View.VISIBLE : View.GONE);

    //显示视频
    if (status.isVideoOpen()) {
      // The empty check stops repeated calls with video open from stacking a second texture view
      // or registering it again.
      if (remoteContaiiner.getChildCount() == 0) {
        remoteView = new RemoteAgoraTextureView(getContext());
        remoteContaiiner.addView(remoteView);
        VoiceCallManager.getInstance().setRemoteView(uid, remoteView);
      }
    } else {
      // Dropping the surface here means the next open state builds and registers a fresh one.
      remoteContaiiner.removeAllViews();
    }

    //显示大背景图
    if (status.isSmallWindow()) {
      // Small window: the background is blurred with radius 25, and the circular avatar is shown
      // over it.
      Glide.with(this)
          .load(pictureUrl)
          .apply(new RequestOptions()
              .transform(new BlurTransformation(getContext(), 25.0F))
              .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
          .centerCrop()
          .into(userBigIcon);
    } else {
      Glide.with(this)
          .load(pictureUrl)
          .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
          .centerCrop()
          .into(userBigIcon);
    }
  }

  public void bindData(PartyListBean bean, String userId, int position) {
    pictureUrl = bean.getPicture();
    uid = bean.getId();

    Glide.with(this)
        .load(pictureUrl)
        .apply(
            new RequestOptions().placeholder(R.drawable.user)
                .error(R.drawable.user).dontAnimate())
        .centerCrop()
        .into(userSmallIcon);

    rootLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // When RTM is not logged in, the tap only starts re-initialization, so the user must tap
        // again to enter.
        if (!PartyRtmHelper.getInstance().isLoggedIn()) {
          Logger2.log("RtcGroupPartyHelper", "RTM尚未初始化好 或 未厨师还成功，需要重新初始化");
          PartyRtmHelper.getInstance().initRtmClient();
        } else {
          AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "user_info_enter_party",
              position + "");
          // Party media is released before the audience screen starts.
          PartyMediaManager.getInstance().release();
          PartyGroupAudienceActivity.start(AppContext.getContext(), userId, bean);
        }
      }
    });
  }
}

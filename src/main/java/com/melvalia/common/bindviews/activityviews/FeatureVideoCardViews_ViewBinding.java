/*
 * Connects a FeatureVideoCardViews holder to its layout. The constructor finds each required child
 * by ID, casts it into the holder's typed fields, and gives back, receive_btn and open_vip_layout
 * debouncing listeners that call target.onViewClicked. Those three views are also kept here, so
 * unbind, which succeeds only once, can remove their listeners after the holder's fields are
 * cleared.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class FeatureVideoCardViews_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here makes a further unbind throw.
     */
    public FeatureVideoCardViews target;

    public View backView;
    public View receiveBtnView;
    /**
     * openVipView has no matching field on the target, so this reference is the only place it is
     * held.
     */
    public View openVipView;

    @UiThread
    public FeatureVideoCardViews_ViewBinding(final FeatureVideoCardViews target, View source) {
        this.target = target;

                    View view;
      view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
                          target.back =Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
                        backView= view ;
                            // The debounce flag is shared by all such listeners, so a quick tap on
                            // back and then receive_btn delivers only the first click.
                            view.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  target.videoCardCount =Utils.findRequiredViewAsType(source, R.id.video_card_count,"field 'videoCardCount'",    AcromMediumTextView.class);

                    View view1;
      view1 = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'onViewClicked'");
                          target.receiveBtn =Utils.castView(view1, R.id.receive_btn, "field 'receiveBtn'", AcromMediumTextView.class);
                        receiveBtnView= view1 ;
                            view1.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  // userTipSecondTv is found under user_tip_tv1, so a layout edit has to keep that
                  // ID for this field.
                  target.userTipSecondTv =Utils.findRequiredViewAsType(source, R.id.user_tip_tv1,"field 'userTipSecondTv'",    AcromMediumTextView.class);
                              target.userTipTv3 =Utils.findRequiredViewAsType(source, R.id.user_tip_tv3,"field 'userTipTv3'",    AcromMediumTextView.class);
                              target.vip_random_card_count =Utils.findRequiredViewAsType(source, R.id.vip_random_card_count,"field 'vip_random_card_count'",    TextView.class);
                              target.vip_random_card_count_tip =Utils.findRequiredViewAsType(source, R.id.vip_random_card_count_tip,"field 'vip_random_card_count_tip'",    TextView.class);
                              target.mTvHead =Utils.findRequiredViewAsType(source, R.id.tv_head,"field 'mTvHead'",    TextView.class);
                              target.mTvTitle =Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'mTvTitle'",    TextView.class);
                              target.mTvSubTitle =Utils.findRequiredViewAsType(source, R.id.tv_sub_title,"field 'mTvSubTitle'",    TextView.class);

                    View view2;
      // Looked up only for its click, so there is no cast and any View type is accepted. The error
      // text names just the method.
      view2 = Utils.findRequiredView(source, R.id.open_vip_layout, "method 'onViewClicked'");
                        openVipView= view2 ;
                            view2.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

  }

  @Override
  @CallSuper
  public void unbind() {
  
    // Copies target to a local so the fields can still be cleared after this.target is set to
    // null.
    FeatureVideoCardViews target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so a repeated unbind fails the null check above.
        this.target = null;
        target.back= null;
        target.videoCardCount= null;
        target.receiveBtn= null;
        target.userTipSecondTv= null;
        target.userTipTv3= null;
        target.vip_random_card_count= null;
        target.vip_random_card_count_tip= null;
        target.mTvHead= null;
        target.mTvTitle= null;
        target.mTvSubTitle= null;

            // The three stored views are detached here because the holder fields were already
            // nulled. This also drops each listener's captured target.
            backView.setOnClickListener(null);
          backView = null;

            receiveBtnView.setOnClickListener(null);
          receiveBtnView = null;

            openVipView.setOnClickListener(null);
          openVipView = null;

  }
}

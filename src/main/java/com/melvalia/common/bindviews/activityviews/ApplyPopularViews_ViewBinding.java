/*
 * Fills every public field of an ApplyPopularViews holder from a layout and attaches debouncing
 * click listeners to eight of those views, each of which forwards to target.onViewClicked. The
 * constructor walks the fields in declaration order. Views that are both fields and click sources
 * are found once with findRequiredView and then cast, while plain fields use
 * findRequiredViewAsType. A missing or mistyped view throws an IllegalStateException partway
 * through and leaves the earlier fields set. The eight listener views are also held here so unbind
 * can detach them after it nulls the 26 holder fields.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ApplyPopularViews_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a binding that has already been released.
   */
  public ApplyPopularViews target;

  /**
   * These eight view fields stay usable for removing listeners even after unbind has nulled the
   * holder's own fields.
   */
  public View backView;

  public View avatarView;

  public View nameView;

  public View otherPhotoView;

  public View firstOneView;

  public View secondOneView;

  public View submitView;

  public View reapplyView;

  /**
   * Must run on the main thread. Source is the root whose subtree is searched for every id below,
   * so each view has to exist somewhere in that subtree.
   */
  @UiThread
  public ApplyPopularViews_ViewBinding(ApplyPopularViews target, View source) {
    this.target = target;

    // findRequiredView fetches back once, castView checks that it is an ImageView, and the same
    // object then receives the listener. If the lookup fails, the error message names both the
    // field and the method.
    View listenerBackView = Utils.findRequiredView(source
          , R.id. back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(
        listenerBackView
          , R.id.back, "field 'back'", ImageView.class);
    this.backView = listenerBackView;
    // The listener captures the constructor parameter target rather than this.target, so only
    // removing the listener in unbind stops taps from reaching the holder.
    listenerBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.title = Utils.findRequiredViewAsType(source
          , R.id. title, "field 'title'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source
          , R.id. ok, "field 'ok'", ImageView.class);
    // rootApply is typed as an androidx ConstraintLayout, so a view of any other class at that id
    // makes this cast throw.
    target.rootApply = Utils.findRequiredViewAsType(source
          , R.id. root_apply, "field 'rootApply'", ConstraintLayout.class);
    target.baseCount = Utils.findRequiredViewAsType(source
          , R.id. base_count, "field 'baseCount'", TextView.class);
    // ll_avatar becomes the llAvatar field and a click source, using the same lookup-then-cast
    // steps as back.
    View listenerAvatarView = Utils.findRequiredView(source
          , R.id. ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(
        listenerAvatarView
          , R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    this.avatarView = listenerAvatarView;
    listenerAvatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAddAvatar = Utils.findRequiredViewAsType(source
          , R.id. tv_add_avatar, "field 'tvAddAvatar'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source
          , R.id. avatar, "field 'avatar'", ImageView.class);
    View listenerNameView = Utils.findRequiredView(source
          , R.id. ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(
        listenerNameView
          , R.id.ll_name, "field 'llName'", LinearLayout.class);
    this.nameView = listenerNameView;
    listenerNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source
          , R.id. tv_nick_name, "field 'tvNickName'", TextView.class);
    // llBirthday is fetched as a plain field with no listener, which makes it the only ll row here
    // whose taps are not forwarded.
    target.llBirthday = Utils.findRequiredViewAsType(source
          , R.id. ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source
          , R.id. tv_birthday, "field 'tvBirthday'", TextView.class);
    View listenerOtherPhotoView = Utils.findRequiredView(source
          , R.id. ll_other_photo, "field 'llOtherPhoto' and method 'onViewClicked'");
    target.llOtherPhoto = Utils.castView(
        listenerOtherPhotoView
          , R.id.ll_other_photo, "field 'llOtherPhoto'", LinearLayout.class);
    this.otherPhotoView = listenerOtherPhotoView;
    listenerOtherPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.otherPhoto = Utils.findRequiredViewAsType(source
          , R.id. other_photo, "field 'otherPhoto'", ImageView.class);
    target.tvAddOtherPhoto = Utils.findRequiredViewAsType(source
          , R.id. tv_add_other_photo, "field 'tvAddOtherPhoto'", TextView.class);
    target.selfieCount = Utils.findRequiredViewAsType(source
          , R.id. selfie_count, "field 'selfieCount'", TextView.class);
    // The first_one and second_one rows are handled the same way: each gets its own stored view
    // and listener, so both must be present in the layout.
    View listenerFirstOneView = Utils.findRequiredView(source
          , R.id. ll_first_one, "field 'llFirstOne' and method 'onViewClicked'");
    target.llFirstOne = Utils.castView(
        listenerFirstOneView
          , R.id.ll_first_one, "field 'llFirstOne'", LinearLayout.class);
    this.firstOneView = listenerFirstOneView;
    listenerFirstOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivFirstOne = Utils.findRequiredViewAsType(source
          , R.id. iv_first_one, "field 'ivFirstOne'", ImageView.class);
    target.tvAddFirstOne = Utils.findRequiredViewAsType(source
          , R.id. tv_add_first_one, "field 'tvAddFirstOne'", TextView.class);
    View listenerSecondOneView = Utils.findRequiredView(source
          , R.id. ll_second_one, "field 'llSecondOne' and method 'onViewClicked'");
    target.llSecondOne = Utils.castView(
        listenerSecondOneView
          , R.id.ll_second_one, "field 'llSecondOne'", LinearLayout.class);
    this.secondOneView = listenerSecondOneView;
    listenerSecondOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivSecondOne = Utils.findRequiredViewAsType(source
          , R.id. iv_second_one, "field 'ivSecondOne'", ImageView.class);
    target.tvAddSecondOne = Utils.findRequiredViewAsType(source
          , R.id. tv_add_second_one, "field 'tvAddSecondOne'", TextView.class);
    // submit is cast to TextView. On a tap, the view handed to onViewClicked is this same object,
    // the one stored in target.submit.
    View listenerSubmitView = Utils.findRequiredView(source
          , R.id. submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(
        listenerSubmitView
          , R.id.submit, "field 'submit'", TextView.class);
    this.submitView = listenerSubmitView;
    listenerSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // rootProcessing and rootFailed take no listeners; reapply, bound next, is the last of the
    // eight click sources.
    target.rootProcessing = Utils.findRequiredViewAsType(source
          , R.id. root_processing, "field 'rootProcessing'", LinearLayout.class);
    target.rootFailed = Utils.findRequiredViewAsType(source
          , R.id. root_failed, "field 'rootFailed'", LinearLayout.class);
    View listenerReapplyView = Utils.findRequiredView(source
          , R.id. reapply, "field 'reapply' and method 'onViewClicked'");
    target.reapply = Utils.castView(
        listenerReapplyView
          , R.id.reapply, "field 'reapply'", TextView.class);
    this.reapplyView = listenerReapplyView;
    listenerReapplyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets it be nulled at once, so a second unbind hits the null
    // check and throws instead of touching the views again.
    ApplyPopularViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 26 holder fields drops the holder's view references, and any code that still
    // uses the holder afterward will see nulls.
    target.back = null;
    target.title = null;
    target.ok = null;
    target.rootApply = null;
    target.baseCount = null;
    target.llAvatar = null;
    target.tvAddAvatar = null;
    target.avatar = null;
    target.llName = null;
    target.tvNickName = null;
    target.llBirthday = null;
    target.tvBirthday = null;
    target.llOtherPhoto = null;
    target.otherPhoto = null;
    target.tvAddOtherPhoto = null;
    target.selfieCount = null;
    target.llFirstOne = null;
    target.ivFirstOne = null;
    target.tvAddFirstOne = null;
    target.llSecondOne = null;
    target.ivSecondOne = null;
    target.tvAddSecondOne = null;
    target.submit = null;
    target.rootProcessing = null;
    target.rootFailed = null;
    target.reapply = null;

    // Listeners are removed only after the holder fields are nulled, using this binding's own view
    // fields. Each removal breaks the link from the view back to the holder through the captured
    // target.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.avatarView.setOnClickListener(null);
    this.avatarView = null;
    this.nameView.setOnClickListener(null);
    this.nameView = null;
    this.otherPhotoView.setOnClickListener(null);
    this.otherPhotoView = null;
    this.firstOneView.setOnClickListener(null);
    this.firstOneView = null;
    this.secondOneView.setOnClickListener(null);
    this.secondOneView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.reapplyView.setOnClickListener(null);
    this.reapplyView = null;
  }
}

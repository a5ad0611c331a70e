/*
 * Connects an AnswerViews holder to a layout. It finds three required views by id, casts them to
 * their field types, and attaches debouncing click listeners to the back and save views. Both
 * click views are kept in fields so that unbind, which is allowed once, can detach their listeners
 * after it nulls the holder's fields.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class AnswerViews_ViewBinding implements Unbinder {
  public AnswerViews target;

  public View backView;

  public View saveView;

  @UiThread
  public AnswerViews_ViewBinding(AnswerViews target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source
          , R.id. title, "field 'mTvTitle'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source
          , R.id. question, "field 'mTvQuestion'", TextView.class);
    // findRequiredViewAsType throws an IllegalStateException naming 'mEtAnswer' if the answer view
    // is absent or is not an EditText, so the layout must contain it.
    target.mEtAnswer = Utils.findRequiredViewAsType(source
          , R.id. answer, "field 'mEtAnswer'", EditText.class);
    View listenerBackView = Utils.findRequiredView(source
          , R.id. back, "method 'onViewClicked'");
    this.backView = listenerBackView;
    listenerBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The save view is bound for clicks only, so the holder has no field for it; this local holds
    // it just long enough to be stored in saveView.
    View listenerSaveView = Utils.findRequiredView(source
          , R.id. save, "method 'onViewClicked'");
    this.saveView = listenerSaveView;
    listenerSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvQuestion = null;
    target.mEtAnswer = null;

    this.backView.setOnClickListener(null);
    this.backView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;
  }
}

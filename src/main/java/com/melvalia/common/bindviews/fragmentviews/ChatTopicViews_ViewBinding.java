/*
 * Binds ChatTopicViews to source. close is looked up, cast and given a debouncing listener that
 * calls onViewClicked. The list, count and root view are assigned with no listener. unbind clears
 * the target fields and the close listener, and throws if it runs twice.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ChatTopicViews_ViewBinding implements Unbinder {
  public ChatTopicViews target;

  public View viewClose;

  @UiThread
  public ChatTopicViews_ViewBinding(final ChatTopicViews target, View source) {
    this.target = target;

    View view;
    // Throws if source has no close id or if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topicRv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topicRv'", RecyclerView.class);
    target.topicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'topicCount'", TextView.class);
    // rootLayout is taken as a plain View, so any widget with that id is accepted.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTopicViews target = this.target;
    // Only one unbind is allowed; the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.topicRv = null;
    target.topicCount = null;
    target.rootLayout = null;

    // viewClose is kept apart from target.close because the target field was nulled just above and
    // could not be used to detach the listener.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

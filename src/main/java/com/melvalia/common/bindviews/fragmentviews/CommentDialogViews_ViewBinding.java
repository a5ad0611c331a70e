/*
 * Connects a CommentDialogViews to its layout. The emoji button, text field and send button are
 * found, cast and given a debouncing listener that calls target.onViewClicked. The pager and
 * layouts are only found and cast. The three clickable views are also kept here, so unbind can
 * detach their listeners after the target's fields are nulled. A missing id or a wrong type makes
 * the constructor throw.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.melvalia.common.chat.EditTextPreIme;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CommentDialogViews_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there relies on this.
   */
  public CommentDialogViews target;

  public View viewCommentEmoji;

  public View viewCommentEditText;

  public View viewCommentSend;

  @UiThread
  public CommentDialogViews_ViewBinding(final CommentDialogViews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_emoji, "field 'commentEmoji' and method 'onViewClicked'");
    target.commentEmoji = Utils.castView(view, R.id.comment_emoji, "field 'commentEmoji'", ImageView.class);
    viewCommentEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text field uses the project's EditTextPreIme type, and castView throws if the element
    // with this id is another class.
    view = Utils.findRequiredView(source, R.id.comment_edit_text, "field 'commentEditText' and method 'onViewClicked'");
    target.commentEditText = Utils.castView(view, R.id.comment_edit_text, "field 'commentEditText'", EditTextPreIme.class);
    viewCommentEditText = view;
    // The debouncing listener drops repeat clicks that arrive too soon after an accepted one, so
    // quick repeated taps on the text field reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onViewClicked'");
    target.commentSend = Utils.castView(view, R.id.comment_send, "field 'commentSend'", ImageView.class);
    viewCommentSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager and layouts below get no listener; only the three views above report clicks.
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
    target.circleIndex = Utils.findRequiredViewAsType(source, R.id.circle_index, "field 'circleIndex'", LinearLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emojiLayout'", FrameLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogViews target = this.target;
    // A second unbind throws here rather than acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEmoji = null;
    target.commentEditText = null;
    target.commentSend = null;
    target.emojiViewpager = null;
    target.circleIndex = null;
    target.emojiLayout = null;
    target.commentLayout = null;

    // The stored view references are needed here because the matching target fields were nulled
    // above.
    viewCommentEmoji.setOnClickListener(null);
    viewCommentEmoji = null;
    viewCommentEditText.setOnClickListener(null);
    viewCommentEditText = null;
    viewCommentSend.setOnClickListener(null);
    viewCommentSend = null;
  }
}

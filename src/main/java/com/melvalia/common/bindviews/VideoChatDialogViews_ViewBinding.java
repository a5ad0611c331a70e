/*
 * Binds VideoChatDialogViews to a layout. The constructor looks up each required view in the given
 * root, casts it into the matching public field, and attaches debouncing click listeners to the
 * send and emoji views that call target.onViewClicked. unbind() reverses this by nulling the
 * fields and detaching both listeners. The binding keeps the target and the two clickable views as
 * state, so it can be unbound only once.
 */
package com.melvalia.common.bindviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.melvalia.common.chat.EditTextPreIme;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoChatDialogViews_ViewBinding implements Unbinder {
    public VideoChatDialogViews target;

    public View messageSendView;

    public View emojiView;

    @UiThread
    public VideoChatDialogViews_ViewBinding(final VideoChatDialogViews target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout mismatch surfaces at bind time.
        target.messageEdit = Utils.findRequiredViewAsType(view, R.id.message_edit_text, "field 'messageEdit'", EditTextPreIme.class);
        View view1 = Utils.findRequiredView(view, R.id.message_send, "field 'messageSend' and method 'onViewClicked'");
        target.messageSend = Utils.castView(view1, R.id.message_send, "field 'messageSend'", ImageView.class);
        messageSendView = view1;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so rapid taps on send do not fire onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.editLayout = Utils.findRequiredViewAsType(view, R.id.edit_layout, "field 'editLayout'", ConstraintLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.emoji, "field 'mEmoji' and method 'onViewClicked'");
        target.mEmoji = Utils.castView(view2, R.id.emoji, "field 'mEmoji'", ImageView.class);
        emojiView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.emojiLayout = Utils.findRequiredViewAsType(view, R.id.emoji_layout, "field 'emojiLayout'", FrameLayout.class);
        target.emojiVp = Utils.findRequiredViewAsType(view, R.id.emoji_viewpager, "field 'emojiVp'", ViewPager.class);
        target.circleIndexLl = Utils.findRequiredViewAsType(view, R.id.circle_index, "field 'circleIndexLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatDialogViews target = this.target;
        // A second unbind() call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageEdit = null;
        target.messageSend = null;
        target.editLayout = null;
        target.mEmoji = null;
        target.emojiLayout = null;
        target.emojiVp = null;
        target.circleIndexLl = null;

        // Detaching the listeners drops their reference to target, so the views no longer keep the
        // dialog views object reachable.
        messageSendView.setOnClickListener(null);
        messageSendView = null;

        emojiView.setOnClickListener(null);
        emojiView = null;
    }
}

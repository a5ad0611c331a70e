/*
 * Binds a PartyChatListViews holder to a view tree: the constructor looks up the required
 * RecyclerView and stores it in the holder, and unbind clears it again.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PartyChatListViews_ViewBinding implements Unbinder {

    public PartyChatListViews target;

    @UiThread
    public PartyChatListViews_ViewBinding(PartyChatListViews target, View source) {
        this.target = target;

        target.mRvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mRvChatList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyChatListViews target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind throw here
        // instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvChatList = null;
    }
}

/*
 * Holds one RecyclerView reference, which PartyChatListViews_ViewBinding assigns from the layout
 * and sets back to null on unbind.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class PartyChatListViews extends BaseViews {
    @BindView(4734)
    public RecyclerView mRvChatList;

    public PartyChatListViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}

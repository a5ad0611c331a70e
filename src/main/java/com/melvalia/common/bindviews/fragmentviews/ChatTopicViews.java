/*
 * Holds a close button, a topic count text, a topic list and the root view, which
 * ChatTopicViews_ViewBinding fills from the constructor's view; only close sends clicks to
 * onViewClicked, which passes them to the base class.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class ChatTopicViews extends BaseViews {

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.topic_count)
    public TextView topicCount;
    @BindView(R.id.topic_rv)
    public RecyclerView topicRv;
    @BindView(R.id.root_layout)
    public View rootLayout;

    public ChatTopicViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @OnClick({R.id.close})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }


}

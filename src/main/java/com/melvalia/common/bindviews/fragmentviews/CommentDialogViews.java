/*
 * Holds a comment input bar and its emoji panel: an emoji button, a text field, a send button, an
 * emoji pager with an index layout, and the containing layouts. CommentDialogViews_ViewBinding
 * fills them from the constructor's view.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.chat.EditTextPreIme;
import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class CommentDialogViews extends BaseViews {

    @BindView(R.id.comment_emoji)
    public ImageView commentEmoji;
    @BindView(R.id.comment_edit_text)
    public EditTextPreIme commentEditText;
    @BindView(R.id.comment_send)
    public ImageView commentSend;
    @BindView(R.id.emoji_viewpager)
    public ViewPager emojiViewpager;
    @BindView(R.id.circle_index)
    public LinearLayout circleIndex;
    @BindView(R.id.emoji_layout)
    public FrameLayout emojiLayout;
    @BindView(R.id.comment_layout)
    public LinearLayout commentLayout;

    public CommentDialogViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }


    /**
     * The text field is in the click list as well, so a tap on it reaches onViewClicked alongside
     * the emoji and send buttons.
     */
    @OnClick({R.id.comment_emoji,R.id.comment_edit_text,R.id.comment_send})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Holds the views of the video chat message dialog, filled by ButterKnife from @BindView ids: the
 * input field, send button, edit bar, emoji button, emoji panel, and emoji pager with its page
 * indicator. Clicks on send and emoji reach onViewClicked.
 */
package com.melvalia.common.bindviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R;
import com.melvalia.common.chat.EditTextPreIme;
import com.calteria.app.BaseViews;

public class VideoChatDialogViews extends BaseViews {

    @BindView(R.id.message_edit_text)
    public EditTextPreIme messageEdit;

    @BindView(R.id.message_send)
    public ImageView messageSend;

    @BindView(R.id.edit_layout)
    public ConstraintLayout editLayout;

    @BindView(R.id.emoji)
    public ImageView mEmoji;

    @BindView(R.id.emoji_layout)
    public FrameLayout emojiLayout;

    @BindView(R.id.emoji_viewpager)
    public ViewPager emojiVp;

    @BindView(R.id.circle_index)
    public LinearLayout circleIndexLl;

    public VideoChatDialogViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    /**
     * Both ids route here, and the handling is whatever BaseViews.onViewClicked does with the
     * clicked view; the constructor's listener is passed to BaseViews too.
     */
    @OnClick({R.id.message_send, R.id.emoji})
    @Override
    public void onViewClicked(View view){
        super.onViewClicked(view);
    }
}

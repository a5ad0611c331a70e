/*
 * Holds the avatar and message text of a follow confirmation dialog. Its binding fills both fields
 * and routes taps on confirm, cancel and the root layout to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.melvalia.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowConfirmDialogFragmentViews extends BaseViews {

    @BindView(R.id.avatar)
    public CircleImageView avatar;
    @BindView(R.id.content)
    public TextView content;

    public FollowConfirmDialogFragmentViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);

    }

    /**
     * All three ids share this one method, so the handler must tell them apart by the clicked
     * view's id.
     */
    @Override
    @OnClick({R.id.confirm, R.id.cancel, R.id.root_layout})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

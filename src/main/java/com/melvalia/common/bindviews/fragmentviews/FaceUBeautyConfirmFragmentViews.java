/*
 * Holds a confirmation panel inside a ConstraintLayout: a tip text, a close icon, a plain view, a
 * content text and a confirm button. FaceUBeautyConfirmFragmentViews_ViewBinding fills them from
 * the constructor's view. Close and confirm both route clicks to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class FaceUBeautyConfirmFragmentViews extends BaseViews {

    @BindView(R.id.beauty_tip)
    public AcromMediumTextView beautyTip;
    @BindView(R.id.beauty_guide_close)
    public ImageView beautyGuideClose;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.beauty_content)
    public AcromMediumTextView beautyContent;
    @BindView(R.id.beauty_confirm)
    public AcromMediumTextView beautyConfirm;
    @BindView(R.id.beauty_guide_layout)
    public ConstraintLayout beautyGuideLayout;

    public FaceUBeautyConfirmFragmentViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    /**
     * Both ids go to one method, so the handler can tell closing from confirming only by the
     * clicked view's id.
     */
    @OnClick({R.id.beauty_guide_close,R.id.beauty_confirm})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

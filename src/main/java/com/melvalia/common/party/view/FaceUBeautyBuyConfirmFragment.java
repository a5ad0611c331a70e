/*
 * Shows a bottom-sheet dialog that states the video beauty cost and asks the user to confirm. The
 * caller supplies a FragmentActivity and a ConfirmListener through setActivityAndListener, then
 * calls showSafely; when the dialog is set up, initState fills in the cost text. Either button
 * dismisses the sheet, and only the confirm button calls the listener first.
 */
package com.melvalia.common.party.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.melvalia.common.bindviews.fragmentviews.FaceUBeautyConfirmFragmentViews;
import androidx.annotation.Nullable;
import com.calteria.app.BaseBottomSheet;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;

public class FaceUBeautyBuyConfirmFragment extends BaseBottomSheet<FaceUBeautyConfirmFragmentViews> {

    @Override
    public FaceUBeautyConfirmFragmentViews createViews(
            View contentView,
            View.OnClickListener clickListener) {

        return new FaceUBeautyConfirmFragmentViews(contentView, clickListener);
    }

    public void initState() {

        // Leaves the layout's default text when the views are not bound.
        if (views != null && views.beautyContent != null) {

            // The cost from UserUtils fills the placeholder in the string resource.
            views.beautyContent.setText(getResources().getString(
                    R.string.dialog_content_video_beauty_camera_content,
                    UserUtils.getVideoBeautyCost()));

        }

    }


    /**
     * Needed by showSafely; if setActivityAndListener did not set it, the lifecycle callbacks
     * below fill it from getActivity().
     */
    public FragmentActivity activity;
    public ConfirmListener listener;

    public void showSafely() {
        // Flushing pending transactions first lets isAdded() see a show committed moments ago, so
        // two quick calls do not add the fragment twice.
        this.activity.getSupportFragmentManager().executePendingTransactions();
        if (!isAdded()) {
            super.show(activity.getSupportFragmentManager(), getTag());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps an activity the caller already set and falls back to getActivity() only when none
        // was given; if both are null it stays null.
        this.activity = this.activity != null ? this.activity :
                getActivity() != null ? getActivity() : this.activity;
    }

    @Override
    @OnClick({3663, 3658})
    public void onClick(View v) {
        int i = v.getId();
        // The close button needs no extra step; the dismiss below covers it.
        if (i == R.id.beauty_guide_close) {

        } else if (i == R.id.beauty_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }

        }
        // Runs for every click, after the listener call on confirm.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is the normal dialog style
        setStyle(0, R.style.FullScreenBottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = this.activity != null ? this.activity :
                getActivity() != null ? getActivity() : this.activity;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = this.activity != null ? this.activity :
                getActivity() != null ? getActivity() : this.activity;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The cost text is set each time the dialog is set up, so it reflects the cost at that
        // moment.
        initState();

        View root = (View) contentView.getParent();
        // Clears the background of the view holding the content so only the layout's own
        // background shows.
        root.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * showSafely dereferences activity, so call this first when the fragment is not yet attached.
     */
    public void setActivityAndListener(FragmentActivity activity, ConfirmListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isDialogShowing() {
        // False before a dialog has been created.
        return (getDialog() != null && getDialog().isShowing());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_faceu_beauty_buy_confirm;
    }


    public interface ConfirmListener {
        void onConfirm();
    }
}

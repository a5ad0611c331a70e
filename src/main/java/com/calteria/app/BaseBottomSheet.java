package com.calteria.app;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom sheets: setupDialog inflates getLayoutId() into {@link #contentView}, sets it
 * as the dialog's content and builds the view holder with createViews (the content view and this
 * sheet as click listener) into {@link #views}.
 */
public abstract class BaseBottomSheet<T extends BaseViews> extends BottomSheetDialogFragment
        implements View.OnClickListener {

    public View contentView;
    public T views;

    public abstract int getLayoutId();

    public abstract T createViews(View contentView, View.OnClickListener listener);

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent. The dialog's setContentView then places it.
        contentView = View.inflate(getContext(), getLayoutId(), null);
        dialog.setContentView(contentView);
        // The holder is built after the content is set, with this sheet as the click listener.
        views = createViews(contentView, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder is released and dropped with the view, so nothing keeps the old views.
        if (views != null) {
            views.release();
            views = null;
        }
    }

    @Override
    public void onClick(View v) {
    }
}

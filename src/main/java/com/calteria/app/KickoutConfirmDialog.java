/*
 * Bottom sheet asking whether to quit. The quit button sets a flag and notifies the listener, and
 * either button dismisses the sheet. Dismissal logs an analytics event labeled 1 if quit was
 * clicked and 2 otherwise. The FragmentHost comes from setHostAndListener or, failing that, from
 * the activity.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvalia.common.view.HostLeaveRoomFragmentViews;

public class KickoutConfirmDialog extends  BaseBottomSheet<HostLeaveRoomFragmentViews> {
    public boolean quitClicked;

    public void setHostAndListener(FragmentHost fragmentHost, OnQuitListener quitListener) {
        host = fragmentHost;
        this.quitListener = quitListener;
    }

    public FragmentHost host;
    public interface OnQuitListener{
        void onQuit();
    }
    public OnQuitListener quitListener;

    @Override
    public HostLeaveRoomFragmentViews createViews(View view, View.OnClickListener listener) {
        return new HostLeaveRoomFragmentViews(view,listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the activity only when no host was set; the cast throws ClassCastException
        // if the activity is not a FragmentHost. Later lifecycle callbacks repeat this fallback.
        host = host != null ? host : (getActivity() != null ? (FragmentHost) getActivity() : host);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sheet_kickout_audicence_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = 0;
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with the custom theme.
        setStyle(style, R.style.FullScreenBottomSheetDialognoBgStyle1);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // After the base setup, makes the parent of contentView transparent so only the layout's
        // own background shows.
        super.setupDialog(dialog, style);
        ((View) contentView.getParent()).setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = host != null ? host : (getActivity() != null ? (FragmentHost) getActivity() : host);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        host = host != null ? host : (getActivity() != null ? (FragmentHost) getActivity() : host);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.later) {
            // "later" only closes the dialog
        } else if (id == R.id.quit) {
            quitClicked = true;
            if (quitListener != null) {
                quitListener.onQuit();
            }
        }
        this.dismiss();
    }

    public void showDialog() {
        // Reset so a dismissal without quit logs label 2.
        quitClicked = false;
        // Flushes queued transactions so isAdded also sees a show still pending from an earlier
        // call, preventing a second add. host is read before any lifecycle fallback can run, so a
        // fresh instance needs setHostAndListener first.
        host.getSupportFragmentManager().executePendingTransactions();
        if (!isAdded()) {
            super.show(host.getSupportFragmentManager(), getTag());
        }
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "party_host_close_click", quitClicked ? "1" : "2");
    }
}

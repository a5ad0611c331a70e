/*
 * Bottom sheet that shows an incoming request to go online and lets the user accept or decline it.
 * A caller first passes the activity and an ActionListener to setup, then calls showFor with the
 * requesting user and whether the viewer is the host. showFor stores both and shows the sheet
 * unless it is already added. When the dialog is built, setupDialog binds the stored request: an
 * avatar loaded with Glide and a tip whose leading nickname is tinted. Button clicks report to the
 * listener and dismiss the sheet, and lifecycle callbacks refill host from the attached activity
 * while it is still null.
 */
package com.calteria.app;

import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.fragmentviews.ReceiveOnlineRequestFragmentViews;

public class ReceiveOnlineRequestDialog extends BaseBottomSheet<ReceiveOnlineRequestFragmentViews> {
    /**
     * Activity used for Glide, string lookups and the fragment manager; it stays null until setup
     * or a lifecycle callback fills it.
     */
    public FragmentActivity host;
    public ReceiveOnlineRequestDialog.ActionListener listener;
    public boolean isHost;

    public AudienceUser request;

    /**
     * host must be a FragmentActivity at runtime, since it is cast directly.
     */
    public void setup(FragmentHost host, ReceiveOnlineRequestDialog.ActionListener listener){
        this.host = (FragmentActivity) host;
        this.listener = listener;
    }
    /**
     * Does nothing until the tip view exists, so a call made before the views are created is
     * skipped; setupDialog calls it again once the dialog is built.
     */
    public void bindRequest(AudienceUser audienceUser) {
        if (audienceUser == null || views.tip == null) {
            return;
        }
        request = audienceUser;
        // The avatar falls back to the user drawable while loading and on failure; dontAnimate
        // skips the transition animation.
        Glide.with(host)
                .load(request.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .dontAnimate()
                )
                .into(views.userIcon);
        String header = audienceUser.getNickname() + "  ";
        String tip = header + (isHost ? host.getString(R.string.host_request_online_tip) : host.getString(R.string.audience_request_online_tip));
        // set the header text color
        SpannableStringBuilder spb = new SpannableStringBuilder(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5BEBD5"));
        // Colours the nickname plus its two trailing spaces, e.g. nickname Ana gives a header of
        // length 5, so characters 0 to 4 are tinted.
        spb.setSpan(colorSpan, 0, header.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        views.tip.setText(spb);
    }

    public void showFor(boolean isHost,  AudienceUser audienceUser) {
        request = audienceUser;
        this.isHost = isHost;

        // Flushing pending transactions makes isAdded reflect a show that is still queued,
        // preventing a second add.
        host.getSupportFragmentManager().executePendingTransactions();

        // in case are showing, we don't relaunch
        if (!isAdded()) {
            super.show(host.getSupportFragmentManager(), getTag());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps any host already given through setup; otherwise it takes the attached activity.
        host = host != null ? host: (getActivity() != null ? getActivity() :  host);
    }


    @Override
    public void onClick(View v) {
        // Clicks are handled only when TimeUtils.isFastClick() returns true.
        if (!TimeUtils.isFastClick()) return;
        final int id = v.getId();
        if (id == R.id.not_now) {
            if(listener != null) listener.onNotNow();
            dismiss();
        } else if (id == R.id.accept) {
            // Accept hands the stored request back to the listener; a tap on the root layout only
            // dismisses, without notifying the listener.
            if(listener != null) listener.onAccept(request);
            dismiss();
        } else if (id == R.id.root_layout) {
            dismiss();
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0,  R.style.FullScreenBottomSheetDialognoBgStyle1);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        host = host != null ? host: (getActivity() != null ? getActivity() :  host);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = host != null ? host: (getActivity() != null ? getActivity() :  host);
    }

    /**
     * True only while a dialog exists and is visible.
     */
    public boolean isShowing3(){
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Binding and the transparent sheet background apply only when a request was stored
        // through showFor.
        if(request != null) {
            bindRequest(request);
            ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override public ReceiveOnlineRequestFragmentViews createViews(View root, View.OnClickListener l) {
        return new ReceiveOnlineRequestFragmentViews(root, l);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_receive_online_request;
    }

    public interface ActionListener{
        void onNotNow();
        void onAccept(AudienceUser requestUser);
    }
}

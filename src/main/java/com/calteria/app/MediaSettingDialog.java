package com.calteria.app;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvalia.common.party.view.PartyHostView;

/**
 * The host's camera and microphone switches in a party; each tap goes to the host's listener,
 * which turns the device on or off and reports the new state back.
 */
public class MediaSettingDialog {
    public Context context;
    public PartyHostView.HostActionListener listener;
    public BottomSheetDialog dialog;
    public TextView cameraButton;
    public TextView audioButton;

    /**
     * Must come before show, since build uses this context.
     */
    public void init(Context context, PartyHostView.HostActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void build() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The same 24 dp in pixels pads the sheet and spaces the two switches.
        int padding = DensityUtils.dp2px(context, 24);
        content.setPadding(padding, padding, padding, padding);
        cameraButton = new TextView(context);
        audioButton = new TextView(context);
        cameraButton.setPadding(padding, 0, padding, 0);
        audioButton.setPadding(padding, 0, padding, 0);
        cameraButton.setOnClickListener(v -> {
            // A null listener makes the tap do nothing.
            if (listener != null) {
                listener.onCameraOperateClick();
            }
        });
        audioButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAudioOperateClick();
            }
        });
        content.addView(cameraButton);
        content.addView(audioButton);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(content);
    }

    /**
     * Shows the switches for the given state; the camera switch only for a host.
     */
    public void show(boolean isHost, MediaStatus status) {
        // Built once on the first show; later shows reuse the same dialog and buttons.
        if (dialog == null) {
            build();
        }
        // GONE rather than INVISIBLE, so the mic switch alone stays centred.
        cameraButton.setVisibility(isHost ? android.view.View.VISIBLE : android.view.View.GONE);
        updateMediaStatus(status);
        dialog.show();
    }

    public void updateMediaStatus(MediaStatus status) {
        // The buttons exist only after the first show, so a status sent before it is dropped; a
        // null status keeps the current labels.
        if (cameraButton == null || status == null) {
            return;
        }
        // A tap does not change the labels; they change only when the new state comes back here.
        cameraButton.setText(status.isVideoOpen() ? "Camera on" : "Camera off");
        audioButton.setText(status.isAudioMuted() ? "Mic off" : "Mic on");
    }
}

package com.calteria.app;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Tells its listener when a wired or Bluetooth headset connects or disconnects.
 */
public class AudioRouteReceiver extends BroadcastReceiver {
    public final AudioRouteListener listener;

    public AudioRouteReceiver(AudioRouteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // state is 1 when a wired headset is plugged in and 0 when it is unplugged.
            if (intent.getIntExtra("state", 0) == 1) {
                // The listener is not null-checked, so the constructor must be given one.
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // Intermediate states such as connecting and disconnecting report nothing.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                listener.onConnected();
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                listener.onDisconnected();
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // Audio is about to leave the headset. A wired unplug also sends the plug broadcast,
            // so one unplug can report onDisconnected twice.
            listener.onDisconnected();
        }
    }
}

/*
 * Process-wide tracker of headset routing that fans out connect and disconnect events to
 * registered listeners. A single broadcast receiver, built with an inner listener, forwards each
 * event to every listener in the set. The receiver hears nothing until register is called with a
 * Context, and unregister should be called with a matching Context. isHeadsetConnected is a
 * separate snapshot query that does not depend on registration.
 */
package com.calteria.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.HashSet;

public class AudioRouteMonitor {

    public static AudioRouteMonitor instance;

    /**
     * Set semantics mean adding the same listener twice keeps one entry, and the notification
     * order is unspecified. Listeners are iterated directly, so a callback must not add or remove
     * listeners while it runs.
     */
    public HashSet<AudioRouteListener> listeners = new HashSet<>();

    public boolean receiverRegistered = false;

    public AudioRouteReceiver receiver = new AudioRouteReceiver(new AudioRouteListener() {
        @Override
        public void onConnected() {
            for (AudioRouteListener audioRouteListener : listeners) {
                audioRouteListener.onConnected();
            }
        }

        @Override
        public void onDisconnected() {
            for (AudioRouteListener audioRouteListener : listeners) {
                audioRouteListener.onDisconnected();
            }
        }
    });

    /**
     * Synchronized lazy singleton: the first caller creates the instance, and every later caller
     * gets that same object.
     */
    public static synchronized AudioRouteMonitor getInstance() {
        if (instance == null) {
            instance = new AudioRouteMonitor();
        }
        return instance;
    }

    /**
     * Wired headset state comes from AudioManager. A Bluetooth headset counts only when the
     * default adapter exists and reports the HEADSET profile as connected. On a device with no
     * Bluetooth adapter, only the wired check decides the result.
     */
    public boolean isHeadsetConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isConnected = audioManager.isWiredHeadsetOn();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && BluetoothAdapter.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            isConnected = true;
        }
        return isConnected;
    }

    public void removeListener(AudioRouteListener listener) {
        listeners.remove(listener);
    }

    public void addListener(AudioRouteListener listener) {
        listeners.add(listener);
    }

    /**
     * Listens for wired plug changes, Bluetooth headset connection changes and the
     * audio-becoming-noisy broadcast, then records that the receiver is registered.
     */
    public void register(Context context) {
        IntentFilter menuFilter = new IntentFilter();
        menuFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        menuFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        menuFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(receiver, menuFilter);
        receiverRegistered = true;
    }

    /**
     * The flag makes this a no-op when register was never called or unregister already ran, so the
     * receiver is not unregistered twice.
     */
    public void unregister(Context context) {
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }
}

/*
 * Tracks network connectivity for the app and sends connect and disconnect events to listeners
 * grouped by tag. register picks the platform mechanism by SDK level, and unregister later tears
 * down the same one. Events from every path reach dispatchConnected or dispatchDisconnected on the
 * main-looper handler. addListener and removeListener change the shared listener map that the
 * dispatch methods walk. A single shared instance comes from getInstance.
 */
package com.calteria.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    public interface NetworkListener {
        void onConnected();

        void onDisconnected();
    }

    /**
     * Created on the main looper, so every event posted here or delivered through it runs on the
     * main thread and listener callbacks can touch UI.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by tag.hashCode(), not by the tag itself; each entry holds every listener added under
     * that hash, in insertion order.
     */
    public SparseArray<List<NetworkListener>> listeners = new SparseArray<>();

    public BroadcastReceiver networkReceiver;

    public ConnectivityManager.NetworkCallback networkCallback;

    public static NetworkMonitor instance;

    /**
     * Created lazily on the first call and returned on later calls, so register and unregister
     * work on the same callback and receiver fields.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void register(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return;
        // Three paths by SDK level: API 26 and up registers a callback delivered on the handler,
        // API 21 to 25 registers a callback and posts each event to the handler, and older
        // releases listen for the connectivity broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        Logger2.d("连上");
                        super.onAvailable(network);
                        dispatchConnected();
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        dispatchDisconnected();
                    }

                    @Override
                    public void onUnavailable() {
                        Logger2.d("断开");
                        super.onUnavailable();
                        dispatchDisconnected();
                    }
                };
                // Passing the handler makes the system run these callbacks on the main looper, so
                // this branch dispatches directly without posting; callbacks are per network, so
                // losing one of two matching networks still dispatches a disconnect.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback, handler);
            } else {
                networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        Logger2.d("连上");
                        // Without a handler these callbacks arrive on a system-managed thread, so
                        // each event is posted to the main-looper handler before dispatch.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchConnected();
                            }
                        });
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                NetworkMonitor.this.dispatchDisconnected();
                            }
                        });
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        Logger2.d("断开");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchDisconnected();
                            }
                        });
                    }
                };
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }
        } else {
            // Before API 21, connectivity changes arrive only as the CONNECTIVITY_ACTION
            // broadcast, so a receiver decides connected or disconnected from the active network.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // 获取ConnectivityManager对象对应的NetworkInfo对象
                        // 获取当前的网络连接服务
                        NetworkInfo activeNetWorkInfo = null;
                        // If the service is unavailable, the NetworkInfo carried in the broadcast
                        // extra is used instead of querying the active network.
                        if (connectivityManager == null) {
                            activeNetWorkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        } else {
                            activeNetWorkInfo = connectivityManager.getActiveNetworkInfo();
                        }

                        if (activeNetWorkInfo != null) { // 注意一定要判断networkInfo是否为null
                            // A connected and available Wi-Fi or mobile network dispatches
                            // onConnected, a connected network of another type such as Ethernet
                            // dispatches nothing, and any state other than connected dispatches
                            // onDisconnected.
                            if (NetworkInfo.State.CONNECTED == activeNetWorkInfo.getState() && activeNetWorkInfo.isAvailable()) {
                                //网络可用
                                if (activeNetWorkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                        || activeNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    Logger2.d(typeToName(activeNetWorkInfo.getType()) + "连上");
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            NetworkMonitor.this.dispatchConnected();
                                        }
                                    });
                                }
                            } else {
                                Logger2.d(typeToName(activeNetWorkInfo.getType()) + "断开");
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        NetworkMonitor.this.dispatchDisconnected();
                                    }
                                });
                            }
                        } else {
                            // No active network at all counts as disconnected.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    NetworkMonitor.this.dispatchDisconnected();
                                }
                            });
                        }
                    }
                }
            };
            // The receiver is registered on the application-level context from AppContext rather
            // than the caller's context, and unregister removes it from that same context.
            AppContext.getContext().registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * Mirrors the SDK split in register; the early returns make it a no-op if register never
     * created the callback or receiver, or if the connectivity service is missing.
     */
    public void unregister() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkCallback == null) return;
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } else {
            if (networkReceiver == null) return;
            AppContext.getContext().unregisterReceiver(networkReceiver);
        }
    }

    public void addListener(Object tag, NetworkListener listener) {
        // Two tags with equal hash codes share one list, so removing either tag drops the
        // listeners of both; adding the same listener twice under one tag makes it fire twice.
        int hash = tag.hashCode();
        List<NetworkListener> networkListeners = listeners.get(hash);
        if (networkListeners == null) {
            networkListeners = new ArrayList<>();
            listeners.put(hash, networkListeners);
        }

        networkListeners.add(listener);
    }

    /**
     * Removes every listener registered under this tag's hash at once; there is no way to remove a
     * single listener.
     */
    public void removeListener(Object tag) {
        int hash = tag.hashCode();
        listeners.remove(hash);
    }

    private void dispatchConnected() {
        int size = listeners.size();
        List<NetworkListener> itemListeners = null;
        // Every list is notified in ascending key order, then in the order its listeners were
        // added; an empty map makes this a no-op.
        for (int i = 0; i < listeners.size(); i++) {
            itemListeners = listeners.valueAt(i);
            if (itemListeners == null) continue;
            if (itemListeners.size() <= 0) continue;
            for (NetworkListener itemListener : itemListeners) {
                itemListener.onConnected();
            }
        }
    }

    private void dispatchDisconnected() {
        int size = listeners.size();
        List<NetworkListener> itemListeners = null;
        for (int i = 0; i < listeners.size(); i++) {
            itemListeners = listeners.valueAt(i);
            if (itemListeners == null) continue;
            if (itemListeners.size() <= 0) continue;
            for (NetworkListener itemListener : itemListeners) {
                itemListener.onDisconnected();
            }
        }
    }

    /**
     * Maps a connectivity type to a label used only in log messages; anything other than Wi-Fi or
     * mobile becomes other.
     */
    private String typeToName(int ttype) {
        String name = "other";
        if (ttype == ConnectivityManager.TYPE_WIFI) {
            name = "WIFI";
        } else if (ttype == ConnectivityManager.TYPE_MOBILE) {
            name = "Mobile";
        } else {
            name = "other";
        }

        return name;
    }
}

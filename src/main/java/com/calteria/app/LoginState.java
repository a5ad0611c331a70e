package com.calteria.app;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The signed-in user's session: loads the profile from the backend (get_profile), stores it in
 * AppConfig2 and tells the registered {@link LoginStateListener} listeners. A 401 answer means the
 * session is no longer valid: listeners are told to go back to the sign-in choice. Only one
 * request runs at a time; a request made while one runs returns null and joins it.
 */
public class LoginState {

    /**
     * A profile older than this, by elapsed realtime, is loaded again on launch.
     */
    public static final long EXPIRE_MS = TimeUtils.DAY_MS;

    public static LoginState instance;

    public final List<LoginStateListener> listeners = new ArrayList<>();
    public Call<ApiResponse3<LoginSession>> runningCall;
    /**
     * Set when a profile load failed, so the next launch loads it again; cleared by a successful
     * load and by setLoginSkipped(false).
     */
    public boolean loginPending;
    public boolean active;

    public static synchronized LoginState getInstance() {
        if (instance == null) {
            instance = new LoginState();
        }
        return instance;
    }

    /**
     * Registers the listener once per host id.
     */
    public void addListener(LoginStateListener listener) {
        if (listener == null) {
            return;
        }
        unregister(listener.getHostId());
        listeners.add(listener);
    }

    public void setProfileCallback(LoginStateListener listener) {
        addListener(listener);
    }

    public void setCallback(LoginStateListener listener) {
        addListener(listener);
    }

    /**
     * Removes the listeners that the host registered, itself or through a ValueWrapper of it.
     */
    public void unregister(Object host) {
        if (host != null) {
            unregister(host instanceof LoginStateListener ? ((LoginStateListener) host).getHostId() : host.hashCode());
        }
    }

    public void unregister(int hostId) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).getHostId() == hostId) {
                listeners.remove(i);
            }
        }
    }

    public void startLogin(LoginStateListener listener) {
        addListener(listener);
        requestConfig(true);
    }

    public void setLoginSkipped(boolean skipped) {
        loginPending = skipped;
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    /**
     * True when the stored profile was loaded more than EXPIRE_MS ago, or before the last boot.
     */
    public boolean isLoginExpired() {
        long loadedAt = PreferenceStore.getLongOr(AppContext.getContext(), PreferenceStore.KEY_REQUEST_PROFILE_TIME, 0);
        long now = SystemClock.elapsedRealtime();
        return loadedAt <= 0 || loadedAt > now || now - loadedAt > EXPIRE_MS;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void refresh(boolean replace) {
        requestConfig(replace);
    }

    public Call requestProfile(boolean replace) {
        return requestConfig(replace);
    }

    public Call fetchUserInfo(boolean replace) {
        return requestConfig(replace);
    }

    /**
     * Loads the profile; replace is handed to AppConfig2.updateProfile. Returns the new call, or
     * null when a load is already running (its result reaches every listener).
     */
    public Call requestConfig(final boolean replace) {
        if (runningCall != null) {
            return null;
        }
        Call<ApiResponse3<LoginSession>> call = AppConfig2.configService.getProfile(
                UserUtils.buildRequestHeaders(AppContext.getContext()));
        runningCall = call;
        call.enqueue(new ApiCallback<ApiResponse3<LoginSession>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<LoginSession>> call,
                                  @NonNull ApiResponse3<LoginSession> body,
                                  @NonNull Response<ApiResponse3<LoginSession>> response) {
                runningCall = null;
                LoginSession session = body.getData();
                if (!body.isSuccess() || session == null || session.getUser() == null) {
                    notifyFailed(body.getCode());
                    return;
                }
                AppConfig2.updateProfile(session, replace);
                loginPending = false;
                active = true;
                for (LoginStateListener listener : new ArrayList<>(listeners)) {
                    listener.onLoginSuccess(session.getUser());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse3<LoginSession>> call, Throwable t,
                                  @Nullable Response<ApiResponse3<LoginSession>> response) {
                super.onFailure(call, t, response);
                runningCall = null;
                notifyFailed(response != null ? response.code() : 0);
            }
        });
        return call;
    }

    public void notifyFailed(int code) {
        loginPending = true;
        for (LoginStateListener listener : new ArrayList<>(listeners)) {
            if (code == 401) {
                listener.navigateLoginWay();
            } else {
                listener.dismissLoading();
            }
        }
    }
}

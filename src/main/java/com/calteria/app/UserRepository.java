package com.calteria.app;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads other users' profiles from the server and keeps the loaded ones in memory by user id.
 */
public class UserRepository {
    public static UserRepository instance;

    public final SparseArray<User> users = new SparseArray<>();

    public interface UserInfoCallback {
        void onResult(User user);
    }

    public static synchronized UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    /**
     * Answers from memory unless refresh is set or the user was never loaded. A failed load
     * answers null and caches nothing.
     */
    public void loadUser(int userId, boolean refresh, UserInfoCallback callback) {
        User cached;
        synchronized (users) {
            cached = users.get(userId);
        }
        if (!refresh && cached != null) {
            callback.onResult(cached);
            return;
        }
        fetchUserInfo(userId, (success, response) -> {
            User user = success && response.getLikeStatus() != null ? response.getLikeStatus().getTargetUser() : null;
            callback.onResult(user);
        });
    }

    /**
     * Requests the user and their like status; a successful answer also refreshes the cache.
     */
    public void fetchUserInfo(int userId, MatchRepository.ResultCallback2<UserInfoResponse> callback) {
        AppConfig2.configService.getUserInfo(UserUtils.buildRequestHeaders(AppContext.getContext()), userId)
                .enqueue(new Callback<ApiResponse3<UserInfoResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<UserInfoResponse>> call,
                                           @NonNull Response<ApiResponse3<UserInfoResponse>> response) {
                        ApiResponse3<UserInfoResponse> body = response.body();
                        if (!response.isSuccessful() || body == null || body.getCode() != ApiResponse.CODE_SUCCESS
                                || body.getData() == null) {
                            callback.onResult(false, null);
                            return;
                        }
                        LikeStatus likeStatus = body.getData().getLikeStatus();
                        if (likeStatus != null && likeStatus.getTargetUser() != null) {
                            synchronized (users) {
                                users.put(userId, likeStatus.getTargetUser());
                            }
                        }
                        callback.onResult(true, body.getData());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<UserInfoResponse>> call, @NonNull Throwable t) {
                        callback.onResult(false, null);
                    }
                });
    }

    /**
     * Forgets every loaded user, at logout.
     */
    public void clear() {
        synchronized (users) {
            users.clear();
        }
    }
}

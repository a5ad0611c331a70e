/*
 * Shows app settings: a message-notification switch, cache size, version, legal links, account
 * security, cache clearing and sign-out. initViews shows the stored switch value, applies any
 * cached AppSettings and then fetches fresh settings from the server, and the response is saved
 * and applied again. On back, an open clear-cache dialog is closed first. If the switch is
 * unchanged the screen finishes, and if it changed saveSettings posts all four values and
 * updateCallback finishes the screen. Cache clearing runs in an AsyncTask and keeps image and
 * video files that unsent chat messages still point to.
 */
package com.android.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.account.security.AccountSecurityActivity;
import com.android.customview.widgets.view.SingleInfoView;
import android.os.AsyncTask;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.melvalia.common.bindviews.activityviews.SettingsEditActivityViews;
import com.melvalia.common.chat.bean.DbUnReadBean;
import com.melvalia.common.database.UnsendDatabase;
import com.calteria.app.ApiCallback;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.CacheManager;
import com.calteria.app.CacheUtils;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.DialogUtils;
import retrofit2.Response;
import com.calteria.app.Logger2;
import com.calteria.app.MatchRepository;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppSettings;
import com.calteria.app.UserUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity<SettingsEditActivityViews> {

    /**
     * 清空缓存对话框
     */
    public Dialog clearCacheDialog;

    /**
     * Built lazily on first sign-out tap and reused afterwards.
     */
    public Dialog exitDialog;


    /**
     * Baseline for hasSettingsChanged. applySettings sets both this and the switch to the stored value.
     */
    public boolean messageNotificationOn;

    /**
     * ageLimit, gender and distance are filled by applySettings with defaults and sent back
     * unchanged by saveSettings; this screen never edits them.
     */
    public String ageLimit;
    public String gender;
    public int distance;

    /**
     * Created on the first cache clear and reused on later ones.
     */
    public ProgressDialog progressDialog;
    public ApiCallback<ApiResponse3<AppSettings>> settingsCallback = new ApiCallback<ApiResponse3<AppSettings>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse3<AppSettings>> call, @NonNull ApiResponse3<AppSettings> response, @NonNull Response<ApiResponse3<AppSettings>> rawResponse) {
            // Once the activity is finishing or destroyed, the response goes to onFailure instead
            // of touching views, so in that case the fetched settings are not saved.
            if (isDestroyed() || isFinishing()) {
                this.onFailure(call, null, rawResponse);
                return;
            }
            hideLoading();
            AppConfigManager.saveSettings(response.getData());
            // applySettings saves the same settings again before updating fields and views.
            applySettingsTo(SettingsActivity.this, response.getData());
        }
    };

    private void loadSettings() {
        AppConfig2.configService.getSettings(UserUtils.buildRequestHeaders(AppContext.getAppContext())).enqueue(settingsCallback);
    }

    private void applySettings(AppSettings settings) {
        AppConfigManager.saveSettings(settings);
        Logger2.log(settings.toString());

        // Empty or zero values fall back to defaults: an empty age limit becomes "18,100", an
        // empty gender "both", and distance 0 becomes 40.
        ageLimit = TextUtils.isEmpty(settings.getAgeLimit()) ? "18,100" : settings.getAgeLimit();
        gender = TextUtils.isEmpty(settings.getGender()) ? "both" : settings.getGender();
        distance = settings.getDistance() == 0 ? 40 : settings.getDistance();

        binding.message.setCheckChangeListner(new SingleInfoView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(CompoundButton button, boolean newValue) {
                // Each toggle is written to preferences at once, while messageNotificationOn keeps
                // the earlier value until applySettings runs again.
                PreferenceStore.setBoolean(AppContext.getAppContext(), "setting_message_switch_on", newValue);
            }
        });
        // Switch and baseline both take the stored value here, so hasSettingsChanged is false right after
        // settings are applied.
        messageNotificationOn = PreferenceStore.getBooleanOr(AppContext.getAppContext(), "setting_message_switch_on", true);
        binding.message.setCheck(messageNotificationOn);

        // The resolved values, defaults included, are written into the shared settingsCache so
        // other readers see the same values.
        AppConfigManager.settingsCache.setAgeLimit(ageLimit);
        AppConfigManager.settingsCache.setGender(gender);
        AppConfigManager.settingsCache.setDistance(distance);
    }

    public static void applySettingsTo(SettingsActivity activity, AppSettings settings) {
        activity.applySettings(settings);
    }

    @Override
    public SettingsEditActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new SettingsEditActivityViews(rootView, listener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.sign_out) {
            showExitDialog();
        } else if (id == R.id.siv_account) {
            trackScreen("settings_account and security");
            startActivity(new Intent(this, AccountSecurityActivity.class));
        } else if (id == R.id.siv_cache) {
            trackScreen("settings_clearcache");
            showClearCacheDialog();
        } else if (id == R.id.siv_service) {
            trackScreen("settings_termsofservice");
            // Opened through openUrl, so a device without a handler for the URL does not crash the
            // screen.
            openUrl(AppContext.getTermsOfServiceUrl());
        } else if (id == R.id.siv_privacy) {
            trackScreen("settings_privacypolicy");
            openUrl(AppContext.getPrivacyPolicyUrl());
        }
    }


    @Override
    public void initViews() {
        binding.title.setText(getString(R.string.settings));

        // The stored preference is shown first. A cached settings object then applies the same
        // stored value.
        boolean messageSwitchOn = PreferenceStore.getBooleanOr(AppContext.getAppContext(), "setting_message_switch_on", true);

        // The stored value is shown even when no cached settings exist yet.
        binding.message.setCheck(messageSwitchOn);

        AppSettings cachedSettings = AppConfigManager.settingsCache;
        if (cachedSettings != null) {
            applySettings(cachedSettings);
        }

        // Fresh settings are fetched every time, even when a cache was applied above.
        loadSettings();
        showCacheSize();
        showVersion();

    }

    private void showVersion() {
        try {
            // If the package lookup fails, the error is only printed and the version label keeps
            // its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.version.setText(getString(R.string.app_version, packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only by saveSettings; success saves the returned settings, shows a toast and closes the
     * screen, and failure hides loading and leaves the screen open.
     */
    public ApiCallback<ApiResponse3<AppSettings>> updateCallback = new ApiCallback<ApiResponse3<AppSettings>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse3<AppSettings>> call, @NonNull ApiResponse3<AppSettings> response, @NonNull Response<ApiResponse3<AppSettings>> rawResponse) {
            hideLoading();
            AppConfigManager.saveSettings(response.getData());
            Toast.makeText(getApplicationContext(), getString(R.string.updated_successfully), Toast.LENGTH_SHORT).show();
            SettingsActivity.this.finish();
        }

        @Override
        public void onFailure(Call<ApiResponse3<AppSettings>> call, Throwable t, @Nullable Response<ApiResponse3<AppSettings>> rawResponse) {
            super.onFailure(call, t, rawResponse);
            hideLoading();
        }
    };

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.text_confirm_exit))
                    .setMessage(getString(R.string.text_are_you_sure_want_to_exit))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            trackScreen("settings_signout");
                            // The Facebook session is closed first, then MatchRepository.logout
                            // runs with a null second argument.
                            signOut(SettingsActivity.this);
                            MatchRepository.logout(SettingsActivity.this, null);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build();
        }

        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    public static void signOut(SettingsActivity activity) {
        activity.signOutFacebook();
    }

    private void signOutFacebook() {
        // LoginManager is called only when a Facebook token exists, so users who signed in another
        // way skip it.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    public static ProgressDialog getProgressDialog(SettingsActivity activity) {
        return activity.progressDialog;
    }

    /**
     * 显示清空缓存对话框
     */
    private void showClearCacheDialog() {
        if (clearCacheDialog == null) {
            clearCacheDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.text_confirm_delete))
                    .setMessage(getString(R.string.text_clear_all_caches_except_chat_history))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            clearCache(SettingsActivity.this);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build();
        }

        if (!clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    /**
     * Returns true only when it cancelled a showing clear-cache dialog, so onBackPressed treats
     * that press as handled.
     */
    private boolean dismissDialog() {
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.cancel();
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {

        boolean isHandled = dismissDialog();
        if (isHandled) {
            return;
        }

        // An unchanged switch finishes the screen with no network call.
        if (!hasSettingsChanged()) {
            finish();
            return;
        }
        // A changed switch keeps the screen open until updateCallback finishes it, and a failed
        // request leaves it open.
        saveSettings();
    }

    private boolean hasSettingsChanged() {
        // Only the notification switch is compared, because it is the only value edited on this
        // screen.
        return messageNotificationOn != binding.message.getCheck();
    }

    private void saveSettings() {
        showLoadingHelper();
        HashMap<String, Object> params = new HashMap<>();
        params.put("age_limit", ageLimit);
        params.put("gender", gender);
        params.put("distance", distance);
        // The server receives 1 for on and 0 for off.
        params.put("notification_message", binding.message.getCheck() ? 1 : 0); // 1打开 0关闭

        if (binding.message.getCheck()) {
            trackScreen("settings_messagenotification_on");
        } else {
            trackScreen("settings_messagenotification_off");
        }

        AppConfig2.configService.updateSettings(UserUtils.buildRequestHeaders(AppContext.getAppContext()), params).enqueue(updateCallback);
    }

    public static void clearCache(SettingsActivity activity) {
        activity.clearCacheAsync();
    }

    public static boolean performClearCache(SettingsActivity activity) {
        return activity.deleteCacheFiles();
    }

    private void clearCacheAsync() {
        // The first call creates the dialog through DialogUtils, and later calls reuse it with
        // show().
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(this, false, false);
        } else {
            progressDialog.show();
        }

        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                // File deletion and database reads run off the main thread.
                return performClearCache(SettingsActivity.this);
            }

            @Override
            public void onPostExecute(Boolean success) {
                // onPostExecute runs on the main thread and ignores the success flag: it always
                // resets CacheManager, shows "0MB" and a success toast.
                getProgressDialog(SettingsActivity.this).dismiss();
                CacheManager.reset();
                binding.cache.setContent("0MB");
                SettingsActivity.this.showToastMessage(getString(R.string.success));
                super.onPostExecute(success);
            }

        }.execute();
    }

    private boolean deleteCacheFiles() {
        try {
            // Type 1 rows protect files in the image directory and type 2 rows protect files in
            // the video directory. Both lists are read before any deletion.
            final List<DbUnReadBean> unsendType1 = UnsendDatabase.getInstance(this).getUnsendDao().findByType(1);
            final List<DbUnReadBean> unsendType2 = UnsendDatabase.getInstance(this).getUnsendDao().findByType(2);
            File shareDir = new File(CacheManager.IMAGE_CACHE_DIR);
            File videodir = new File(CacheManager.VIDEO_CACHE_DIR);
            File tempDir = new File(CacheManager.TEMP_CACHE_DIR);
            File innerCacheDir = getCacheDir();
            // The temp directory and the app's internal cache are removed whole, with no
            // exclusions.
            if (tempDir.exists()) {
                deleteRecursively(tempDir);
            }
            if (innerCacheDir.exists()) {
                deleteRecursively(innerCacheDir);
            }
            if (shareDir.exists()) {
                // files still referenced by unsent messages are kept
                File[] list = shareDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        for(int i=0;i<unsendType1.size();i++){
                            String localPath = unsendType1.get(i).getLocalPath();
                            if(!TextUtils.isEmpty(localPath)&&localPath.equals(f.getAbsolutePath())){
                                return false;
                            }
                        }
                        return true;
                    }
                });
                for (File aList : list) {
                    aList.delete();
                }
            }
            if (videodir.exists()) {
                File[] list = videodir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        for(int i=0;i<unsendType2.size();i++){
                            String localPath = unsendType2.get(i).getLocalPath();
                            if(!TextUtils.isEmpty(localPath)&&localPath.equals(f.getAbsolutePath())){
                                return false;
                            }
                        }
                        return true;
                    }
                });
                for (File aList : list) {
                    aList.delete();
                }
            }
        } catch (Exception e) {
        }

        return true;
    }


    //文件的递归删除
    public static boolean deleteRecursively(File path) {
        // Children are deleted before their directory, because File.delete fails on a non-empty
        // directory. The first failed child stops the walk and returns false, and a plain file
        // skips the loop and is deleted directly.
        if (path != null && path.isDirectory()) {
            String[] children = path.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(path, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return path.delete();
    }

    private void showCacheSize() {
        try {
            // The size text comes from CacheUtils; on error it is logged and the label keeps its
            // previous text.
            binding.cache.setContent(CacheUtils.getTotalCacheSize(SettingsActivity.this));
        } catch (Exception e) {
            Logger2.log("获取缓存大小出错");
            e.printStackTrace();
        }
    }

    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_edit;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "setting_activity";
    }

}

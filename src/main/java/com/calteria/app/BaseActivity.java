package com.calteria.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the screens: inflates getLayoutId(), builds the view holder with createBinding (the
 * root view and this activity as click listener) into {@link #binding}, then runs initViews and
 * initData. It holds the one progress dialog the screens show while a request runs, and cancels
 * the calls added with trackCall when the screen is destroyed.
 */
public abstract class BaseActivity<T extends BaseViews> extends AppCompatActivity
        implements PageTracked, View.OnClickListener, FragmentHost {

    /**
     * Request code shared by requestMissingPermissions and onRequestPermissionsResult; results
     * that come back with any other code are ignored here.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1000;

    public T binding;
    /**
     * Set when the user cancels the cancelable progress dialog, so a request that finishes later
     * does not go on.
     */
    public boolean canceled;
    public CancelCallback cancelListener;
    public ProgressDialog messageDialog;
    public long visibleStartTime;
    /**
     * Every call kept here is cancelled, and the list emptied, in onDestroy.
     */
    public final List<Call<?>> calls = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract T createBinding(View rootView, View.OnClickListener listener);

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * False lets the layout draw under a transparent status bar.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isStatusBarEnabled()) {
            // With these two flags the layout starts at the top of the window, and the transparent
            // colour lets it show through the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        // The holder is built after setContentView so the decor view already holds the inflated
        // layout; initViews and initData run after it and can read binding.
        binding = createBinding(getWindow().getDecorView(), this);
        initViews();
        initData();
        if (needsPermissions()) {
            // Permissions are asked only after initViews and initData have run.
            requestMissingPermissions();
        }
    }

    /**
     * Screens that return true ask for the microphone and camera when they open; a refusal calls
     * onDenied.
     */
    public boolean needsPermissions() {
        return false;
    }

    public void onDenied() {
    }

    public void requestMissingPermissions() {
        // One missing permission is enough to ask for the whole list at once. Returning here
        // raises a single request; when all are granted nothing is asked.
        for (String permission : ActivityLauncher.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, ActivityLauncher.PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // The first refusal calls onDenied once and stops. An empty grantResults, as when the
            // request is interrupted, calls nothing.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    onDenied();
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so visible time counts from the last return to this screen, not
        // from creation.
        visibleStartTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed first so it does not outlive the screen's window.
        dismissMessageDialog();
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        releaseResources();
        LoginState.getInstance().unregister(this);
        // binding is null when the screen is destroyed before createBinding ran.
        if (binding != null) {
            binding.release();
        }
    }

    /**
     * Hook called from onDestroy to release resources.
     */
    public void releaseResources() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public long getVisibleStartTime() {
        return visibleStartTime;
    }

    public Context getContext() {
        return this;
    }

    public PermissionManager permissionManager;

    /**
     * The runtime permissions of this screen; created on first use.
     */
    public PermissionManager getPermissionManager() {
        // Created on first call and then reused for the life of the screen.
        if (permissionManager == null) {
            permissionManager = new PermissionManager(this);
        }
        return permissionManager;
    }

    /**
     * Keeps the call so that it is cancelled when this screen is destroyed.
     */
    public void trackCall(Call<?> call) {
        // A null call is skipped, so callers may pass what they got without checking.
        if (call != null) {
            calls.add(call);
        }
    }

    public void showMessageDialog(String message) {
        // A finishing screen shows no dialog.
        if (isFinishing()) {
            return;
        }
        // One dialog is made, not cancelable, and shown again on later calls instead of a second
        // one being made.
        if (messageDialog == null) {
            messageDialog = DialogUtils.showProgressDialog(this, false, false);
        } else if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * A progress dialog that Back can cancel.
     */
    public void showCancelableProgress() {
        if (isFinishing()) {
            return;
        }
        // Any current dialog is dismissed and replaced. canceled is cleared so a cancel from an
        // earlier request does not stop this one.
        dismissMessageDialog();
        canceled = false;
        messageDialog = DialogUtils.showProgressDialog(this, true, false);
        // Runs on Back or cancelMessageDialog, not on dismiss, so hideLoading and
        // dismissMessageDialog leave canceled false.
        messageDialog.setOnCancelListener(dialog -> {
            canceled = true;
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    /**
     * Told when the user cancels the cancelable progress dialog.
     */
    public interface CancelCallback {
        void onCancel();
    }

    public void setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void showCancelableMessage(String message) {
        showCancelableProgress();
    }

    public void hideLoadingHelper() {
        dismissMessageDialog();
    }

    public void showLoadingHelper() {
        showMessageDialog(null);
    }

    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    /**
     * Unlike dismissMessageDialog, this runs the cancel listener, which sets canceled and tells
     * cancelListener.
     */
    public void cancelMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.cancel();
        }
    }

    public void hideLoading() {
        dismissMessageDialog();
    }

    @Override
    public boolean isLoadingCancelled() {
        return canceled;
    }

    /**
     * A touch that starts outside the focused input field closes the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked; the event always goes on to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(getCurrentFocus(), ev)) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when view is an input field and the touch lies outside it on screen.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Edges count as inside. A field at x 100 and 200 wide keeps the keyboard for a touch at x
        // 300, but not at 300.5.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Starts the screen, sliding it in from the side when animate is set, as the fragments do.
     */
    public void startActivityInternal(android.content.Intent intent, boolean animate) {
        startActivity(intent);
        if (animate) {
            // Set right after startActivity so the slide applies to this transition.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public void showToast(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String message) {
        showToast(message);
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    public void trackScreen(String event) {
        Logger2.log("打点", event);
        AnalyticsHelper.onEvent(this, event);
    }

    public void trackEvent(String eventId, String label) {
        trackEventWithLabel(eventId, label);
    }

    public void trackEventWithLabel(String eventId, String label) {
        Logger2.log("打点", eventId + ", label = " + label);
        AnalyticsHelper.onEventWithLabel(this, eventId, label);
    }
}

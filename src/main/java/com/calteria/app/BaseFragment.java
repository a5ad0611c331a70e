/*
 * Base for fragments that inflate a layout, build a presenter and report analytics events.
 * onCreateView caches the host activity, inflates getLayoutId() without attaching it, and passes
 * the root view to createPresenter with this fragment as click listener. onViewCreated then runs
 * the initViews and initData hooks. onDestroy runs beforeDestroy, releases the presenter, runs
 * releaseResources, drops the cached activity and unregisters from NetworkMonitor and LoginState.
 * setUserVisibleHint measures how long the page was visible and reports it for subclasses that
 * name the page.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends BaseViews> extends Fragment
        implements PageTracked, View.OnClickListener {

    public String className = this.getClass().getSimpleName();

    public T presenter;
    // 进入时间戳
    public long visibleStartTime;
    /**
     * Filled either by setActivity or from getActivity in the lifecycle callbacks, and cleared in
     * onDestroy.
     */
    public Activity activity;


    public void trackEventWithValue(String eventId, String label, String value) {

        Logger2.log("打点", eventId + ", label = " + label + ", value = " + value);

        AnalyticsHelper.onEvent(getSafeActivity(), eventId, label, value);
    }

    public void trackEventWithLabel(String eventId, String label) {

        Logger2.log("打点", eventId + ", label = " + label);

        AnalyticsHelper.onEvent(getSafeActivity(), eventId, label);

    }

    /**
     * 设置activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only fills the field while it is null, so an activity given through setActivity is kept.
        // The field stays null if no activity is attached yet.
        activity = activity == null ? getActivity() != null ? getActivity() : activity : activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = activity == null ? getActivity() != null ? getActivity() : activity : activity;
        ViewGroup layout = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        // The presenter is created here, so it already exists when initViews and initData run in
        // onViewCreated.
        initPresenter(layout);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        beforeDestroy();
        // The presenter is null if onCreateView never ran, so it is checked before release.
        if (presenter != null) {
            presenter.release();
        }
        releaseResources();
        if (activity != null) {
            activity = null;
        }
        NetworkMonitor.getInstance().removeListener(this);
        LoginState.getInstance().unregister(this);
    }

    public void beforeDestroy() {
    }

    /**
     * Hook called from onDestroy to release resources.
     */
    public void releaseResources() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = activity == null ? getActivity() != null ? getActivity() : activity : activity;
        initViews(view);
        initData();
    }

    public void initViews(View rootView) {
    }

    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible stamps the start time, and becoming hidden reports the elapsed time. A
        // page hidden after 2500 ms reports the value "2.5" with its page name. Nothing is sent if
        // the page was never marked visible, which keeps visibleStartTime at 0, or if getPageName
        // is empty.
        if (isVisibleToUser) {
            // 记录进入时间戳
            visibleStartTime = System.currentTimeMillis();
        } else {
            // 计算停留的毫秒数
            long visibleMillis = System.currentTimeMillis() - visibleStartTime;
            // 当前已离开页面
            if (!TextUtils.isEmpty(getPageName()) && visibleStartTime > 0 && visibleMillis > 0) {
                Logger2.log("PageUseState", getPageName() + visibleMillis * 1.0 / 1000 + "秒");
                AnalyticsHelper.onValueEvent(AppContext.getContext(),
                        "pageusestate",
                        String.valueOf(visibleMillis*1.0/1000),
                        getPageName());
            }
        }
    }

    @Override
    public long getVisibleStartTime() {
        return visibleStartTime;
    }

    @Override
    public String getPageName() {
        // Returning null turns off dwell-time reporting; subclasses must return a name to be
        // tracked.
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity call from this fragment gets the push-left slide transition.
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public void initPresenter(@NonNull View rootView) {
        // Passing this as the listener routes the presenter's view clicks to onClick, which
        // subclasses override.
        presenter = createPresenter(rootView, this);
    }

    public abstract T createPresenter(View rootView, View.OnClickListener clickListener);

    @Override
    public void onClick(View v) {

    }

    public abstract int getLayoutId();

    public void onReload() {
    }

    public void onStateChanged(int state) {
    }

    public void onRefresh() {
    }

    public void trackEvent(String event) {

        Logger2.log("打点", event);

        AnalyticsHelper.onEvent(getSafeActivity(), event);
    }

    public Activity getSafeActivity() {
        // Falls back to getActivity once onDestroy has cleared the cached reference or before it
        // was set.
        return activity == null ? getActivity() : activity;
    }

    public void onLazyLoad() {

    }


}

package com.calteria.app;

import android.view.View;
import android.widget.SeekBar;

/**
 * A screen whose view holder is built by createViews and kept in {@link #views} (which some screens
 * read as mViews); otherwise it runs as BaseActivity does. The call screens also use its hooks:
 * onCreateContent after the views are bound, onPageHidden when the screen stops, onPageDestroy and
 * releaseRoomResources when it is destroyed, and onSeekBarProgress for the seek bars that have this
 * screen as their listener.
 */
public abstract class BaseBindViewActivity<V extends BaseViews> extends BaseActivity<V>
        implements SeekBar.OnSeekBarChangeListener {
    public V views;
    /**
     * Set together with views in createBinding, so both always refer to the same holder.
     */
    public V mViews;

    public abstract V createViews(View rootView, View.OnClickListener listener);

    @Override
    public V createBinding(View rootView, View.OnClickListener listener) {
        views = createViews(rootView, listener);
        mViews = views;
        return views;
    }

    @Override
    public void initViews() {
        // onCreateContent runs from initViews, so after the views are bound and before initData.
        onCreateContent();
    }

    public void onCreateContent() {
    }

    /**
     * Without a title bar the screen gets its whole window for content.
     */
    public boolean hasTitleBar() {
        return false;
    }

    public void onNetworkChanged(boolean hasNet) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop, each time the screen stops, not only when it is finished.
        onPageHidden();
    }

    public void onPageHidden() {
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Runs from BaseActivity.onDestroy, before the login state is unregistered and the views
        // are released, so the room release can still reach the views.
        onPageDestroy();
    }

    public void onPageDestroy() {
        releaseRoomResources();
    }

    /**
     * Drops the listeners and helpers the screen holds for its call room.
     */
    public void releaseRoomResources() {
    }

    public void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Sets up the list that shows the room's chat lines.
     */
    public void initMessageList() {
    }

    /**
     * Adds a chat line sent in the room to the screen's list.
     */
    public void onSendMessage(ChatMessage message) {
    }

    /**
     * Reacts to a change of either side's conversation record in the room.
     */
    public void handleConversationChange() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change goes to onSeekBarProgress; starting and stopping a touch are
        // ignored.
        onSeekBarProgress(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

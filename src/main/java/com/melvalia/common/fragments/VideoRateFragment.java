/*
 * A bottom sheet that lets the user give a finished call one to five stars. newInstance attaches
 * the host activity and shows the sheet for a call id at once. Star taps change rating and redraw
 * the stars; confirm logs analytics, passes the rating and call id to
 * MatchRepository.updateGiftState and dismisses; close only dismisses. The static flag and call id
 * form a deferred request that showPendingRate consumes. If setHost was never called, host is
 * recovered from getActivity in several lifecycle callbacks.
 */
package com.melvalia.common.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.melvalia.common.activities.RtcRateActivity;
import com.melvalia.common.view.VideoRateViews;
import com.calteria.app.AnalyticsTracker;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseBottomSheet;
import com.calteria.app.FragmentHost;
import androidx.fragment.app.FragmentActivity;
import com.calteria.app.MatchRepository;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoRateFragment extends BaseBottomSheet<VideoRateViews> {

    public FragmentActivity host;
    /**
     * The starting value of 3 means that confirming without tapping any star submits a rating of
     * 3.
     */
    public int rating = 3;
    public int callId;

    /**
     * These statics are shared by all instances and are read and reset only by showPendingRate.
     */
    public static boolean shouldShowRate = false;
    public static int pendingCallId = -1;

    public RateDismissListener dismissListener;

    public interface RateDismissListener{
        void dismiss();
    }

    /**
     * The rating screen opens only when the flag is set and the pending id is positive. Both
     * values are reset afterwards, so a request fires once.
     */
    public static void showPendingRate(Context context) {
        if (shouldShowRate && pendingCallId > 0) {
            RtcRateActivity.start(AppContext.get());
            shouldShowRate = false;
            pendingCallId = -1;
        }
    }

    /**
     * Exceptions from setHost, such as a host that is not a FragmentActivity, or from showing are
     * caught. The caller still gets a fragment, which may not be on screen.
     */
    public static VideoRateFragment newInstance(FragmentHost host, int callId) {

        VideoRateFragment fragment = new VideoRateFragment();
        try {
            fragment.setHost(host);
            fragment.showWithCallId(callId);
        } catch (Exception e) {

        }
        return fragment;
    }

    /**
     * Star N turns green when rating is at least N. For example, rating 3 gives stars 1 to 3 green
     * and stars 4 and 5 grey.
     */
    private void updateStars(int rating) {

        views.star1.setImageResource(rating > 0 ? R.drawable.call_rate_star_green
                : R.drawable.call_rate_star_grey);

        views.star2.setImageResource(rating > 1 ? R.drawable.call_rate_star_green
                : R.drawable.call_rate_star_grey);

        views.star3.setImageResource(rating > 2 ? R.drawable.call_rate_star_green
                : R.drawable.call_rate_star_grey);

        views.star4.setImageResource(rating > 3 ? R.drawable.call_rate_star_green
                : R.drawable.call_rate_star_grey);

        views.star5.setImageResource(rating > 4 ? R.drawable.call_rate_star_green
                : R.drawable.call_rate_star_grey);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setDismissListener(RateDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * host must already be set here. Pending transactions are run first so that isAdded reflects
     * earlier show calls and the sheet is not added twice. The show event is logged even when the
     * sheet was already added.
     */
    public void showWithCallId(int callId) {

        this.callId = callId;
        host.getSupportFragmentManager().executePendingTransactions();
        if (!isAdded()) {
            super.show(host.getSupportFragmentManager(), getTag());
        }
        AnalyticsTracker.onEvent(AppContext.get(), "chat_rate_show");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host given through setHost is kept; otherwise the current activity is used. If both
        // are null, host stays null.
        host = host != null ? host : (getActivity() != null ? getActivity() : host);
    }

    @Override
    @OnClick({R.id.confirm, R.id.close, R.id.star_1, R.id.star_2, R.id.star_3,
            R.id.star_4, R.id.star_5})
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.close) {
            AnalyticsTracker.onEvent(AppContext.get(), "chat_rate_close");
            dismiss();

        } else if (id == R.id.confirm) {
            AnalyticsTracker.onEvent(AppContext.get(), "chat_rate_commit");
            // The label is the rating as text; a four-star rating, for example, sends "4".
            AnalyticsTracker.onEventWithLabel(AppContext.get(), "popular_rate_count", "" + rating);
            MatchRepository.updateGiftState(rating, callId);
            dismiss();

        } else {
            // Only the five star ids reach this branch, so rating always ends between 1 and 5
            // before the redraw.
            if (id == R.id.star_1) {
                rating = 1;

            } else if (id == R.id.star_2) {
                rating = 2;

            } else if (id == R.id.star_3) {
                rating = 3;

            } else if (id == R.id.star_4) {
                rating = 4;

            } else if (id == R.id.star_5) {
                rating = 5;
            }
            updateStars(rating);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 keeps the normal dialog style while applying the full-screen bottom-sheet theme.
        setStyle(0, R.style.FullScreenBottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        host = host != null ? host : (getActivity() != null ? getActivity() : host);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // The listener runs after the base class finishes dismissing, for close, confirm and any
        // other way the sheet goes away.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(contentView, savedInstanceState);
        host = host != null ? host : (getActivity() != null ? getActivity() : host);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);
        // The sheet's container view is made transparent so that only the layout's own background
        // shows.
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public void setHost(FragmentHost host) {
        // The cast throws ClassCastException when the host is not a FragmentActivity.
        this.host = (FragmentActivity) host;
    }

    @Override
    public VideoRateViews createViews(View contentView, View.OnClickListener mOnClick) {
        // Every view in the layout receives the shared click listener through this holder.
        return new VideoRateViews(contentView, mOnClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sheet_video_rate;
    }
}

package com.calteria.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalia.common.activities.VideoCardActivity;

/**
 * The daily offer of the video cards not yet taken today: their count, with a button that claims
 * them. Showing it records the day, so VideoFragment offers it once a day.
 */
public class ReceiveVideoCardDialog extends Dialog {

    public ReceiveVideoCardDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 16dp converted to pixels. At density 2.0 this is 32px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView content = new TextView(activity);
        content.setTextColor(Color.BLACK);
        content.setGravity(Gravity.CENTER);
        content.setText(activity.getString(R.string.popular_video_car_count, UserUtils.getMaxCardCount()));
        root.addView(content);

        Button receive = new Button(activity);
        receive.setText(R.string.get);
        receive.setOnClickListener(v -> {
            // Same claim as the receive button of VideoCardActivity.
            VideoCardActivity.hasReceived = true;
            MatchRepository.claimVideoCard();
            // The dialog closes right after starting the claim, without waiting for its result.
            dismiss();
        });
        root.addView(receive);

        setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        // Written after super.show(), so the time is recorded only if showing didn't throw.
        // VideoFragment compares against it to offer the dialog once a day.
        PreferenceStore.setLong(AppContext.getContext(), PreferenceStore.KEY_SHOW_RECEIVE_VIDEO_CARD_TIME,
                System.currentTimeMillis());
    }
}

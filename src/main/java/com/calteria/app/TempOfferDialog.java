package com.calteria.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

/**
 * The temporary coin offer: the special coin product's regular price, discount and offer price,
 * with a button that starts its purchase through CoinManager.
 */
public class TempOfferDialog extends Dialog {

    public TempOfferDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels; at density 3.0 this is 48 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        final CoinProduct product = ProductManager.getInstance().getSpecialCoinProduct();
        // With no special product or no SkuDetails, details is null: the text stays empty and the
        // button is disabled.
        final SkuDetails details = product != null ? product.getSkuDetails() : null;

        TextView content = new TextView(activity);
        content.setTextColor(Color.BLACK);
        content.setGravity(Gravity.CENTER);
        if (details != null) {
            // Both prices come from the same product price, formatted with different factors.
            String normalPrice = BillingUtils.formatPrice(details.getPrice(), product.getOriginFactor());
            String tempPrice = BillingUtils.formatPrice(details.getPrice(), product.getSaleFactor());
            content.setText(activity.getString(R.string.temp_offer_push_content, normalPrice,
                    product.getDiscountPercent(), tempPrice));
        }
        root.addView(content);

        Button buy = new Button(activity);
        buy.setText(R.string.text_purchase);
        buy.setEnabled(details != null);
        // The button is enabled only while details is non-null.
        buy.setOnClickListener(v -> {
            CoinManager.getInstance().launchPurchase(activity, details, BillingClient.SkuType.INAPP,
                    "entrance_temp_offer_dialog", false);
            // The dialog closes as soon as the purchase flow starts, whatever its outcome.
            dismiss();
        });
        root.addView(buy);

        setContentView(root);
    }
}

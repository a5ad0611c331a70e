/*
 * Fills a settlement peer's views from a SettlementPeerInfo. The income row is hidden only when
 * hiding zero income is requested and both income and original income are the string "0". When the
 * peer's status matches the current user's, the label and amount show the expense; otherwise they
 * show the income with a plus sign. An original income that differs from it is shown struck
 * through, and an analytics event records whether getDuration reached PhotoConverter's
 * popular-duration threshold.
 */
package com.calteria.app;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.SettlementPeerViews;

public class SettlementPeerBinder extends ResourceHolder<SettlementPeerViews> {

    public SettlementPeerBinder(SettlementBinderContext context, SettlementPeerViews holder) {
        super(context, holder);
    }

    @Override
    public void dispatch(SettlementPeerInfo data) {
        boolean isPeerInfoTotalZero = "0".equals(data.getIncome());
        // 是否不显示收入列表
        boolean shouldHideIncome = isPeerInfoTotalZero && "0".equals(data.getOriginalIncome());
        // 支出收入列表
        this.data.llIncome.setVisibility(data.isHideZeroIncome() && shouldHideIncome ? View.GONE : View.VISIBLE);
        // 设置支出还是收入
        this.data.endVideoSpendOrCostText.setText(data.getUserStatus() == UserUtils.getCurrentUserStatus() ? R.string.expend : R.string.income);
        // 支出数字
        if (data.getUserStatus() == UserUtils.getCurrentUserStatus()) {
            this.data.endVideoSpendOrCostCount.setText(data.getExpend());
        } else {
            // Inside dispatch, data is the parameter and this.data is the view holder. An income
            // of "80" against an original of "100" shows "+80" beside a struck-through "+100";
            // getIncome must not be null here.
            boolean originCountIsTotal = data.getIncome().equals(data.getOriginalIncome());
            this.data.endVideoSpendOrCostCount.setText("+" + data.getIncome());

            if (originCountIsTotal) {
                this.data.endVideoSpendOrCostCountOrigin.setVisibility(View.GONE);
            } else {
                this.data.endVideoSpendOrCostCountOrigin.setVisibility(View.VISIBLE);
                String originTextString = "+" + data.getOriginalIncome();
                SpannableStringBuilder ss = SpanFormatter
                        .from(originTextString)
                        .strikethrough().build();
                boolean priceEnough = data.getDuration() >= PhotoConverter.getPopularDurationThreshold();
                AnalyticsTracker.onEvent(AppContext.getContext(), priceEnough ? "feature_video_popular_time_enough" : "feature_video_popular_time_not_enough");
                this.data.endVideoSpendOrCostCountOrigin.setText(ss);
                this.data.endVideoSpendOrCostCountOrigin.setVisibility(View.VISIBLE);
            }
        }
    }
}

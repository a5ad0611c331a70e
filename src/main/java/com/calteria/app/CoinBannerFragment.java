/*
 * Shows a coin banner. newInstance stores a parcelable bean in the fragment's argument bundle.
 * initViews looks up the views and then calls bindBanner, which reads the bean back and fills in
 * the image, title and subtitles. bindBanner relies on initViews having assigned the view fields
 * first. The spannable subtitle and its divider are set visible only when that string is
 * non-empty.
 */
package com.calteria.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.common.vip.coin.bean.BaseCoinBannerBean;

public class CoinBannerFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance, which writes the bean, and bindBanner, which reads it
     * back.
     */
    public static final String KEY_PARCELABLE = "key_parcelable";
    public ImageView bannerView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView subTitleSpannableView;
    public TextView dividerView;

    /**
     * Returns without touching any view when the arguments or the bean are missing, so the views
     * keep whatever the layout gives them.
     */
    private void bindBanner() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        BaseCoinBannerBean baseCoinBannerBean = arguments.getParcelable(KEY_PARCELABLE);
        if (baseCoinBannerBean == null) {
            return;
        }

        bannerView.setImageResource(baseCoinBannerBean.getBannerRes());

        titleView.setText(baseCoinBannerBean.getTitle());

        String subTitle = baseCoinBannerBean.getSubTitle();
        // An empty or null subtitle leaves the view's layout text unchanged.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        }

        String subTitleSpannableString = baseCoinBannerBean.getSubTitleSpannableString();
        if (!TextUtils.isEmpty(subTitleSpannableString)) {
            // The text color comes from the app-wide context's resources, not from the fragment's
            // activity.
            SpannableStringBuilder sb = SpanFormatter.from(subTitleSpannableString).foregroundColor(
                    AppContext.get().getResources().getColor(R.color.color_coin_banner_text)
            ).build();
            dividerView.setVisibility(View.VISIBLE);
            subTitleSpannableView.setVisibility(View.VISIBLE);
            subTitleSpannableView.setText(sb);
        }
    }

    public static CoinBannerFragment newInstance(BaseCoinBannerBean baseCoinBannerBean) {
        CoinBannerFragment fragment = new CoinBannerFragment();

        Bundle b = new Bundle();
        b.putParcelable(KEY_PARCELABLE, baseCoinBannerBean);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViews createPresenter(View rootView, View.OnClickListener listener) {
        return null;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        bannerView = (ImageView) contentView.findViewById(R.id.iv);
        titleView = (TextView) contentView.findViewById(R.id.title);
        subTitleView = (TextView) contentView.findViewById(R.id.sub_title);
        dividerView = (TextView) contentView.findViewById(R.id.tv_divider);
        subTitleSpannableView = (TextView) contentView.findViewById(R.id.sub_title_spannable);
        // Binding runs last because it writes into the view fields assigned just above.
        bindBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_banner_common;
    }

}

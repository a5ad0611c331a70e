/*
 * Declares which views a MaleRandomViews holder receives and which taps it handles. Fields marked
 * @Nullable are bound optionally, so they stay null when the layout lacks those ids and callers
 * must check them. The other fields are required.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.view.TimeCountTextView;
import androidx.annotation.Nullable;
import com.calteria.app.BaseViews;

public class MaleRandomViews extends BaseViews {

    /**
     * These four TimeCountTextView fields and the two LinearLayouts below are optional, so any of
     * them may be null after binding.
     */
    @BindView(3882)
    @Nullable
    public TimeCountTextView day;

    @BindView(4124)
    @Nullable
    public TimeCountTextView hour;

    @BindView(4447)
    @Nullable
    public TimeCountTextView min;

    @BindView(4788)
    @Nullable
    public TimeCountTextView sec;

    @BindView(4049)
    @Nullable
    public LinearLayout forbiddenCountRoot;

    @BindView(3650)
    @Nullable
    public LinearLayout bannedLayout;

    @BindView(4243)
    public ImageView ivNavScreen2;

    @BindView(5189)
    @Nullable
    public ImageView userIcon;

    @BindView(5302)
    public TextView voiceCostTv;

    @BindView(5257)
    public TextView videoCostTv;

    @BindView(4025)
    public TextView mTvFilterGender;

    @BindView(4022)
    public TextView mTvFilterCountry;

    @BindView(4028)
    public TextView mTvFilterLanguage;

    @BindView(4024)
    public ImageView mIvFilterGenderArrow;

    @BindView(4021)
    public ImageView mIvFilterCountryArrow;

    @BindView(4027)
    public ImageView mIvFilterLanguageArrow;

    @BindView(4295)
    public View mLayoutFilter;

    public MaleRandomViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    /**
     * Handles taps on six ids and defers to BaseViews.
     */
    @Override
    @OnClick({4023, 4020, 4026, 4243, 4725, 4726})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

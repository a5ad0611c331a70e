package com.melvalia.lovu.splash.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.melvalia.lovu.R;

/**
 * The splash screen's views: the splash image, the spinner shown while the login reloads, the
 * retry layout shown without network, and the title bar. The close and retry buttons send their
 * clicks to the BaseViews handler.
 */
public class SplashViewHolder extends BaseViews {
    /**
     * Filled by SplashViewHolder_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.splash_iv) public ImageView splashIv;
    @BindView(R.id.loading_progress) public ProgressBar loadingProgress;
    @BindView(R.id.net_error__layout) public LinearLayout netErrorLayout;
    @BindView(R.id.title_layout) public View titleLayout;

    public SplashViewHolder(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @Override
    @OnClick({R.id.ct, R.id.a0o})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Wires a HomeFmViewViews holder to a source layout. The constructor resolves each id, type-checks
 * and stores the view, and attaches debounced click listeners to the match title, feature title
 * and match setting views. Each of those listeners calls target.onViewClicked. unbind nulls the
 * same fields and detaches the three listeners, and it can succeed only once per instance.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class HomeFmViewViews_ViewBinding implements Unbinder {
    public HomeFmViewViews target;

    public View matchTitleView;
    public View featureTitleView;
    /**
     * match_setting has no field on the target; this reference exists only so unbind can remove
     * its listener.
     */
    public View matchSettingView;

    @UiThread
    public HomeFmViewViews_ViewBinding(HomeFmViewViews target, View source) {
        this.target = target;
        View view;
        // A missing or wrongly typed view throws IllegalStateException with the quoted
        // description, and fields bound earlier stay in place.
        view = Utils.findRequiredView(source, R.id.match_title, "field 'match_title' and method 'onViewClicked'");
        target.match_title = Utils.castView(view, R.id.match_title, "field 'match_title'", AppCompatTextView.class);
        matchTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_title, "field 'feature_title' and method 'onViewClicked'");
        target.feature_title = Utils.castView(view, R.id.feature_title, "field 'feature_title'", AppCompatTextView.class);
        featureTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The content field reads from home_fragment_content, so the field name and the layout id
        // differ here.
        target.content = Utils.findRequiredViewAsType(source, R.id.home_fragment_content, "field 'content'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", LinearLayout.class);
        target.featureRedMask = Utils.findRequiredViewAsType(source, R.id.feature_red_mask, "field 'featureRedMask'", ImageView.class);
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        // vMatch and vFeatured are kept as plain Views, so no cast check applies to them.
        target.vMatch = Utils.findRequiredView(source, R.id.v_match, "field 'vMatch'");
        target.vFeatured = Utils.findRequiredView(source, R.id.v_featured, "field 'vFeatured'");
        // Looked up without a cast because only the click handler needs this view.
        view = Utils.findRequiredView(source, R.id.match_setting, "method 'onViewClicked'");
        matchSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFmViewViews target = this.target;
        // this.target is cleared first, so a repeated unbind throws here before any listener is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.match_title = null;
        target.feature_title = null;
        target.content = null;
        target.toolbar = null;
        target.toolbar_layout = null;
        target.featureRedMask = null;
        target.root = null;
        target.vMatch = null;
        target.vFeatured = null;

        // Detaching the listeners drops the target each anonymous listener captured. Without this,
        // the views would keep the holder reachable after unbind.
        matchTitleView.setOnClickListener(null);
        matchTitleView = null;
        featureTitleView.setOnClickListener(null);
        featureTitleView = null;
        matchSettingView.setOnClickListener(null);
        matchSettingView = null;
    }
}

/*
 * Fills the three text fields of a RandomFilterViews holder and wires four further views to its
 * onViewClicked: back plus the gender, country and language containers. Each listener is
 * debouncing, and every wired view is kept in a field of this class so unbind can detach it.
 * unbind nulls the text fields, removes all four listeners and may succeed only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class RandomFilterViews_ViewBinding implements Unbinder {
    public RandomFilterViews bindingTarget;

    public View backView;

    /**
     * Like backView, these three fields are used only by unbind to remove the listeners set in the
     * constructor.
     */
    public View genderView;

    public View countryView;

    public View languageView;

    @UiThread
    public RandomFilterViews_ViewBinding(final RandomFilterViews target, View source) {
        this.bindingTarget = target;
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
        target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
        View view;
        // The clickable containers are looked up separately from the text fields, so a tap
        // anywhere in a container, not only on its text, reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The local view variable is reused for each wired view, so its value must be copied into
        // the matching field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.cl_gender, "method 'onViewClicked'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_country, "method 'onViewClicked'");
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_language, "method 'onViewClicked'");
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RandomFilterViews target = bindingTarget;
        // Throws on a second unbind because bindingTarget is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        bindingTarget = null;
        target.mTvGender = null;
        target.mTvCountry = null;
        target.mTvLanguage = null;

        // All four listeners are removed so none of the views keeps a reference to target after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        countryView.setOnClickListener(null);
        countryView = null;
        languageView.setOnClickListener(null);
        languageView = null;
    }
}

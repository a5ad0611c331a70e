/*
 * Fills a MaleRandomViews holder from a layout, wires six tappable views to its onViewClicked, and
 * later undoes both. Seven fields are looked up optionally and may stay null. The other ten are
 * required, and construction fails when any of them is absent. Five of the tapped views are kept
 * only in this binding's fields, while ivNavScreen2 is also stored in target. unbind clears all
 * seventeen target fields, then removes each listener through the kept references.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melvalia.common.view.TimeCountTextView;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.annotation.UiThread;
import com.calteria.app.R;

public class MaleRandomViews_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  public MaleRandomViews target;

  /**
   * Kept so unbind can detach the listeners. Five of these views are never exposed to target.
   */
  public View navScreen2View;

  public View genderFilterView;

  public View countryFilterView;

  public View languageFilterView;

  public View randomVideoView;

  public View randomVoiceView;

  /**
   * Must run on the main thread only. The anonymous listeners capture target, so the holder is
   * reachable from the tapped views until unbind.
   */
  @UiThread
  public MaleRandomViews_ViewBinding(final MaleRandomViews target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null instead of throwing when the id is absent, so these
    // fields can be null afterwards. A view that has the id but is of another class still fails
    // the cast.
    target.day = Utils.findOptionalViewAsType(source,  R.id.day, "field 'day'", TimeCountTextView.class);
    target.hour = Utils.findOptionalViewAsType(source,  R.id.hour, "field 'hour'", TimeCountTextView.class);
    target.min = Utils.findOptionalViewAsType(source,  R.id.min, "field 'min'", TimeCountTextView.class);
    target.sec = Utils.findOptionalViewAsType(source,  R.id.sec, "field 'sec'", TimeCountTextView.class);
    target.forbiddenCountRoot = Utils.findOptionalViewAsType(source,  R.id.forbidden_count_root, "field 'forbiddenCountRoot'", LinearLayout.class);
    target.bannedLayout = Utils.findOptionalViewAsType(source,  R.id.banned_layout, "field 'bannedLayout'", LinearLayout.class);
    // Fetched as a plain View, so one lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source,  R.id.iv_nav_screen2, "field 'ivNavScreen2' and method 'onViewClicked'");
    target.ivNavScreen2 = Utils.castView(view,  R.id.iv_nav_screen2, "field 'ivNavScreen2'", ImageView.class);
    navScreen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // userIcon is optional like the six fields above, even though it sits among required lookups.
    target.userIcon = Utils.findOptionalViewAsType(source,  R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.voiceCostTv = Utils.findRequiredViewAsType(source,  R.id.voice_cost_tv, "field 'voiceCostTv'", TextView.class);
    target.videoCostTv = Utils.findRequiredViewAsType(source,  R.id.video_cost_tv, "field 'videoCostTv'", TextView.class);
    target.mTvFilterGender = Utils.findRequiredViewAsType(source,  R.id.filter_gender_item, "field 'mTvFilterGender'", TextView.class);
    target.mTvFilterCountry = Utils.findRequiredViewAsType(source,  R.id.filter_country_item, "field 'mTvFilterCountry'", TextView.class);
    target.mTvFilterLanguage = Utils.findRequiredViewAsType(source,  R.id.filter_language_item, "field 'mTvFilterLanguage'", TextView.class);
    target.mIvFilterGenderArrow = Utils.findRequiredViewAsType(source,  R.id.filter_gender_arrow, "field 'mIvFilterGenderArrow'", ImageView.class);
    target.mIvFilterCountryArrow = Utils.findRequiredViewAsType(source,  R.id.filter_country_arrow, "field 'mIvFilterCountryArrow'", ImageView.class);
    target.mIvFilterLanguageArrow = Utils.findRequiredViewAsType(source,  R.id.filter_language_arrow, "field 'mIvFilterLanguageArrow'", ImageView.class);
    // mLayoutFilter is untyped, so it accepts any View class.
    target.mLayoutFilter = Utils.findRequiredView(source,  R.id.layout_filter, "field 'mLayoutFilter'");
    // The filter_gender, filter_country and filter_language views get listeners only. The
    // separately bound filter item and arrow views receive no listener.
    view = Utils.findRequiredView(source,  R.id.filter_gender, "method 'onViewClicked'");
    genderFilterView = view;
    // Each DebouncingOnClickListener passes the tapped view itself, so onViewClicked receives a
    // different view for each of the six sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source,  R.id.filter_country, "method 'onViewClicked'");
    countryFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source,  R.id.filter_language, "method 'onViewClicked'");
    languageFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source,  R.id.root_random_video, "method 'onViewClicked'");
    randomVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source,  R.id.root_random_voice, "method 'onViewClicked'");
    randomVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Overrides must call this so that all fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaleRandomViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.hour = null;
    target.min = null;
    target.sec = null;
    target.forbiddenCountRoot = null;
    target.bannedLayout = null;
    target.ivNavScreen2 = null;
    target.userIcon = null;
    target.voiceCostTv = null;
    target.videoCostTv = null;
    target.mTvFilterGender = null;
    target.mTvFilterCountry = null;
    target.mTvFilterLanguage = null;
    target.mIvFilterGenderArrow = null;
    target.mIvFilterCountryArrow = null;
    target.mIvFilterLanguageArrow = null;
    target.mLayoutFilter = null;

    // Detaching each listener drops its hold on target. Nulling the kept reference afterwards
    // leaves the binding with nothing pointing at the views.
    navScreen2View.setOnClickListener(null);
    navScreen2View = null;
    genderFilterView.setOnClickListener(null);
    genderFilterView = null;
    countryFilterView.setOnClickListener(null);
    countryFilterView = null;
    languageFilterView.setOnClickListener(null);
    languageFilterView = null;
    randomVideoView.setOnClickListener(null);
    randomVideoView = null;
    randomVoiceView.setOnClickListener(null);
    randomVoiceView = null;
  }
}

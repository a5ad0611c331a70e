/*
 * Connects an EditAccountInfoActivityViews holder to an inflated layout using Butter Knife. The
 * constructor looks up each required child of source by resource ID, casts it to the holder
 * field's widget type and stores it on the target. Every clickable child gets a debouncing
 * listener that forwards to target.onViewClicked. Those clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners after it has cleared the target. The
 * constructor must finish on the UI thread before any target field is read, and unbind can succeed
 * only once; a second call throws.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.dragsquareimage.DraggableSquareView;
import com.android.customview.widgets.edittext.AcromMediumEditText;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.voice.VoiceProgressView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class EditAccountInfoActivityViews_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected and refused.
     */
    public EditAccountInfoActivityViews target;

    /**
     * Each of these View fields keeps a clickable child found in the constructor, separate from
     * the target's typed field for the same view. unbind first nulls the target fields, so it can
     * only reach these views to remove their listeners through these references.
     */
    public View backView;
    public View saveView;
    public View hometownTextView;
    public View objectiveTextView;
    public View recordAddView;
    public View voiceBtnView;
    public View dailyAddView;
    public View questionAddView;
    public View dreamAddView;
    public View rootView;
    public View audioMoreView;
    public View videoAddView;

    /**
     * Binds every field in one pass in a fixed order, and any failed lookup throws at once. That
     * leaves the target partly filled. For example, if the layout had no R.id.ok view, back, title
     * and toolbar would already be set when the exception naming 'save' is raised, and every later
     * field would stay null.
     */
    @UiThread
    public EditAccountInfoActivityViews_ViewBinding(final EditAccountInfoActivityViews target, View source) {
        this.target = target;

                    View view;
      // findRequiredView throws IllegalStateException when source has no descendant with this ID.
      // The quoted text only feeds that error message, naming the field and the click method that
      // needed the view.
      view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
                          // castView checks the found view against ImageView and throws if it is
                          // another widget type. A layout change of widget type therefore fails
                          // here, at bind time, instead of at a later use of target.back.
                          target.back =Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
                        // Keeps this view's reference for unbind, which has already nulled
                        // target.back by the time it detaches the listener.
                        backView= view ;
                            // DebouncingOnClickListener drops a click that arrives before the main
                            // thread has run again after the previous one, so a fast double tap
                            // calls onViewClicked once. The flag behind this is shared by all such
                            // listeners, so a tap on one view also briefly blocks the others.
                            view.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    // Every clickable view in this binding calls the same
                                    // onViewClicked with itself as the argument. The handler has
                                    // to tell the views apart by the view it receives.
                                    target.onViewClicked(p0);
                                }
                            });

                  // title and toolbar take no click listener, so lookup and cast happen in one
                  // call and no extra reference is kept for unbind.
                  target.title =Utils.findRequiredViewAsType(source, R.id.title,"field 'title'",    TextView.class);
                              target.toolbar =Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'toolbar'",    Toolbar.class);

                    View view1;
      // The layout ID is ok while the target field is save. The ID, not the field name, decides
      // which view is found, so renaming either side needs the other kept in step.
      view1 = Utils.findRequiredView(source, R.id.ok, "field 'save' and method 'onViewClicked'");
                          target.save =Utils.castView(view1, R.id.ok, "field 'save'", ImageView.class);
                        saveView= view1 ;
                            view1.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  // The plain lookups from here bind display and input widgets without listeners.
                  // Each still throws if its ID is missing or its widget type differs from the
                  // declared class.
                  target.scrollView =Utils.findRequiredViewAsType(source, R.id.scrollView,"field 'scrollView'",    NestedScrollView.class);
                              target.mDraggableSquareView =Utils.findRequiredViewAsType(source, R.id.drag_square,"field 'mDraggableSquareView'",    DraggableSquareView.class);
                              target.mRvInterest =Utils.findRequiredViewAsType(source, R.id.rv_interest,"field 'mRvInterest'",    RecyclerView.class);
                              target.usernameEdit =Utils.findRequiredViewAsType(source, R.id.username_edit,"field 'usernameEdit'",    AcromMediumEditText.class);
                              target.dateOfBirth =Utils.findRequiredViewAsType(source, R.id.date_of_birth,"field 'dateOfBirth'",    AcromMediumTextView.class);
                              target.dateOfBirthText =Utils.findRequiredViewAsType(source, R.id.date_of_birth_text,"field 'dateOfBirthText'",    AcromMediumTextView.class);
                              target.genderer =Utils.findRequiredViewAsType(source, R.id.genderer,"field 'genderer'",    AcromMediumTextView.class);
                              target.gendererText =Utils.findRequiredViewAsType(source, R.id.genderer_text,"field 'gendererText'",    AcromMediumTextView.class);
                              target.heightEdit =Utils.findRequiredViewAsType(source, R.id.height_edit,"field 'heightEdit'",    AcromMediumEditText.class);
                              target.schoolEdit =Utils.findRequiredViewAsType(source, R.id.school_edit,"field 'schoolEdit'",    AcromMediumEditText.class);
                              target.companyEdit =Utils.findRequiredViewAsType(source, R.id.company_edit,"field 'companyEdit'",    AcromMediumEditText.class);
                              target.occupationEdit =Utils.findRequiredViewAsType(source, R.id.occupation_edit,"field 'occupationEdit'",    AcromMediumEditText.class);

                    View view2;
      // hometown_text is a text view that is also clickable. It gets both a typed field on the
      // target and a stored reference for listener removal.
      view2 = Utils.findRequiredView(source, R.id.hometown_text, "field 'hometownText' and method 'onViewClicked'");
                          target.hometownText =Utils.castView(view2, R.id.hometown_text, "field 'hometownText'", AcromMediumTextView.class);
                        hometownTextView= view2 ;
                            view2.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                    View view3;
      // objective_text follows the same pattern as hometown_text: a typed field plus a debounced
      // click forwarded to the shared handler.
      view3 = Utils.findRequiredView(source, R.id.objective_text, "field 'objectiveText' and method 'onViewClicked'");
                          target.objectiveText =Utils.castView(view3, R.id.objective_text, "field 'objectiveText'", AcromMediumTextView.class);
                        objectiveTextView= view3 ;
                            view3.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                    View view4;
      // recording_add is the clickable entry of the recording group. mTvRecordHint and
      // mClRecording below are bound for display only.
      view4 = Utils.findRequiredView(source, R.id.recording_add, "field 'mTvRecordAdd' and method 'onViewClicked'");
                          target.mTvRecordAdd =Utils.castView(view4, R.id.recording_add, "field 'mTvRecordAdd'", TextView.class);
                        recordAddView= view4 ;
                            view4.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  target.mTvRecordHint =Utils.findRequiredViewAsType(source, R.id.tv_hint_voice,"field 'mTvRecordHint'",    TextView.class);
                              target.mClRecording =Utils.findRequiredViewAsType(source, R.id.cl_recording,"field 'mClRecording'",    ConstraintLayout.class);

                    View view5;
      // The voice controller button is clickable and stored as voiceBtnView. mVoiceProgressView,
      // bound next, has no listener.
      view5 = Utils.findRequiredView(source, R.id.iv_voice_controller, "field 'mVoiceBtn' and method 'onViewClicked'");
                          target.mVoiceBtn =Utils.castView(view5, R.id.iv_voice_controller, "field 'mVoiceBtn'", ImageView.class);
                        voiceBtnView= view5 ;
                            view5.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  // This block of counters, hints, lists, progress bar and icons is display only.
                  // None of these views appears in the unbind listener section.
                  target.mVoiceProgressView =Utils.findRequiredViewAsType(source, R.id.voice_progress,"field 'mVoiceProgressView'",    VoiceProgressView.class);
                              target.mTvQuestionCount =Utils.findRequiredViewAsType(source, R.id.tv_my_question_count,"field 'mTvQuestionCount'",    TextView.class);
                              target.mRvQuestion =Utils.findRequiredViewAsType(source, R.id.question,"field 'mRvQuestion'",    RecyclerView.class);
                              target.mTvQuestionHint =Utils.findRequiredViewAsType(source, R.id.tv_hint_question,"field 'mTvQuestionHint'",    TextView.class);
                              target.mPbDataPercentage =Utils.findRequiredViewAsType(source, R.id.pb_progress,"field 'mPbDataPercentage'",    ProgressBar.class);
                              target.mTvDataPercentage =Utils.findRequiredViewAsType(source, R.id.tv_progress,"field 'mTvDataPercentage'",    TextView.class);
                              target.mIvCoin =Utils.findRequiredViewAsType(source, R.id.iv_coin,"field 'mIvCoin'",    ImageView.class);
                              target.mIvAuth =Utils.findRequiredViewAsType(source, R.id.iv_auth,"field 'mIvAuth'",    ImageView.class);
                              target.mIvCharm =Utils.findRequiredViewAsType(source, R.id.iv_charm,"field 'mIvCharm'",    ImageView.class);
                              target.mTvDailyCount =Utils.findRequiredViewAsType(source, R.id.tv_daily_life_count,"field 'mTvDailyCount'",    TextView.class);
                              target.mTvDailyHint =Utils.findRequiredViewAsType(source, R.id.tv_hint_daily_life,"field 'mTvDailyHint'",    TextView.class);

                    View view6;
      // daily_life_add is bound before its list mRvDaily, while the question and dream add
      // controls come after their lists. The order only decides which fields are already set if a
      // lookup throws.
      view6 = Utils.findRequiredView(source, R.id.daily_life_add, "field 'mTvDailyAdd' and method 'onViewClicked'");
                          target.mTvDailyAdd =Utils.castView(view6, R.id.daily_life_add, "field 'mTvDailyAdd'", TextView.class);
                        dailyAddView= view6 ;
                            view6.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  target.mRvDaily =Utils.findRequiredViewAsType(source, R.id.daily_life,"field 'mRvDaily'",    RecyclerView.class);
                              target.mTvDreamCount =Utils.findRequiredViewAsType(source, R.id.tv_dream_count,"field 'mTvDreamCount'",    TextView.class);
                              target.mTvDreamHint =Utils.findRequiredViewAsType(source, R.id.tv_hint_dream_life,"field 'mTvDreamHint'",    TextView.class);
                              target.mRvDream =Utils.findRequiredViewAsType(source, R.id.dream_life,"field 'mRvDream'",    RecyclerView.class);

                    View view7;
      // question_add and dream_add each get a stored reference and a listener that calls the
      // shared handler.
      view7 = Utils.findRequiredView(source, R.id.question_add, "field 'mTvQuestionAdd' and method 'onViewClicked'");
                          target.mTvQuestionAdd =Utils.castView(view7, R.id.question_add, "field 'mTvQuestionAdd'", TextView.class);
                        questionAddView= view7 ;
                            view7.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                    View view8;
      view8 = Utils.findRequiredView(source, R.id.dream_add, "field 'mTvDreamAdd' and method 'onViewClicked'");
                          target.mTvDreamAdd =Utils.castView(view8, R.id.dream_add, "field 'mTvDreamAdd'", TextView.class);
                        dreamAddView= view8 ;
                            view8.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                    View view9;
      // The root LinearLayout also forwards clicks to onViewClicked. Taps that no clickable child
      // consumes reach the same handler as the buttons, with the root view as the argument.
      view9 = Utils.findRequiredView(source, R.id.root_view, "field 'mLlRoot' and method 'onViewClicked'");
                          target.mLlRoot =Utils.castView(view9, R.id.root_view, "field 'mLlRoot'", LinearLayout.class);
                        rootView= view9 ;
                            view9.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                    View view10;
      // iv_audio_more is clickable, while video_count just below it is display only.
      view10 = Utils.findRequiredView(source, R.id.iv_audio_more, "field 'mIvAudioMore' and method 'onViewClicked'");
                          target.mIvAudioMore =Utils.castView(view10, R.id.iv_audio_more, "field 'mIvAudioMore'", ImageView.class);
                        audioMoreView= view10 ;
                            view10.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  target.videoCount =Utils.findRequiredViewAsType(source, R.id.video_count,"field 'videoCount'",    TextView.class);

                    View view11;
      // video_add is the twelfth and last clickable view. Each one has a matching removal block in
      // unbind.
      view11 = Utils.findRequiredView(source, R.id.video_add, "field 'videoAdd' and method 'onViewClicked'");
                          target.videoAdd =Utils.castView(view11, R.id.video_add, "field 'videoAdd'", TextView.class);
                        videoAddView= view11 ;
                            view11.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View p0) {
                                    target.onViewClicked(p0);
                                }
                            });

                  target.videoHintTv =Utils.findRequiredViewAsType(source, R.id.tv_hint_video,"field 'videoHintTv'",    TextView.class);
                              target.videoDataLayout =Utils.findRequiredViewAsType(source, R.id.video_data_layout,"field 'videoDataLayout'",    FrameLayout.class);
                              target.videoRv =Utils.findRequiredViewAsType(source, R.id.video_rv,"field 'videoRv'",    RecyclerView.class);
                              // videoRootLayout is stored as a plain View with no cast, so any
                              // widget type at video_root_layout is accepted. A missing ID still
                              // throws.
                              target.videoRootLayout =  Utils.findRequiredView(source, R.id.video_root_layout, "field 'videoRootLayout'");
  }

  /**
   * Reads target into a local and refuses to run if it is already null. It then clears
   * this.target, nulls every target field and finally removes and drops each stored click
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
  
    EditAccountInfoActivityViews target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the per-field work, so any later unbind call throws the
        // IllegalStateException above instead of repeating the cleanup.
        this.target = null;
        // Nulling the holder's widget fields stops the holder from keeping the view tree
        // reachable. After this, holder code that touches these fields sees null.
        target.back= null;
        target.title= null;
        target.toolbar= null;
        target.save= null;
        target.scrollView= null;
        target.mDraggableSquareView= null;
        target.mRvInterest= null;
        target.usernameEdit= null;
        target.dateOfBirth= null;
        target.dateOfBirthText= null;
        target.genderer= null;
        target.gendererText= null;
        target.heightEdit= null;
        target.schoolEdit= null;
        target.companyEdit= null;
        target.occupationEdit= null;
        target.hometownText= null;
        target.objectiveText= null;
        target.mTvRecordAdd= null;
        target.mTvRecordHint= null;
        target.mClRecording= null;
        target.mVoiceBtn= null;
        target.mVoiceProgressView= null;
        target.mTvQuestionCount= null;
        target.mRvQuestion= null;
        target.mTvQuestionHint= null;
        target.mPbDataPercentage= null;
        target.mTvDataPercentage= null;
        target.mIvCoin= null;
        target.mIvAuth= null;
        target.mIvCharm= null;
        target.mTvDailyCount= null;
        target.mTvDailyHint= null;
        target.mTvDailyAdd= null;
        target.mRvDaily= null;
        target.mTvDreamCount= null;
        target.mTvDreamHint= null;
        target.mRvDream= null;
        target.mTvQuestionAdd= null;
        target.mTvDreamAdd= null;
        target.mLlRoot= null;
        target.mIvAudioMore= null;
        target.videoCount= null;
        target.videoAdd= null;
        target.videoHintTv= null;
        target.videoDataLayout= null;
        target.videoRv= null;
        target.videoRootLayout= null;

            // Each anonymous listener captures target, so setting it to null also cuts the link
            // from the view back to the holder. Dropping the stored reference then releases the
            // view from this object.
            backView.setOnClickListener(null);
          backView = null;

            saveView.setOnClickListener(null);
          saveView = null;

            hometownTextView.setOnClickListener(null);
          hometownTextView = null;

            objectiveTextView.setOnClickListener(null);
          objectiveTextView = null;

            recordAddView.setOnClickListener(null);
          recordAddView = null;

            voiceBtnView.setOnClickListener(null);
          voiceBtnView = null;

            dailyAddView.setOnClickListener(null);
          dailyAddView = null;

            questionAddView.setOnClickListener(null);
          questionAddView = null;

            dreamAddView.setOnClickListener(null);
          dreamAddView = null;

            // The root view's listener is removed like the button listeners, since it was attached
            // the same way.
            rootView.setOnClickListener(null);
          rootView = null;

            audioMoreView.setOnClickListener(null);
          audioMoreView = null;

            videoAddView.setOnClickListener(null);
          // This completes removal for all twelve stored clickable views, matching the twelve
          // listeners set in the constructor.
          videoAddView = null;

  }
}

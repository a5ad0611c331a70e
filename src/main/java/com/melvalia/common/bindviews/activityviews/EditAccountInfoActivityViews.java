/*
 * Declares the view fields of an edit-account screen, including name, gender, birth date, work,
 * school, hometown and height inputs. It also declares lists with counts and add buttons, voice
 * recording views, video views and two custom widgets. Clicks on twelve ids go to the BaseViews
 * handler, which also receives the constructor's header view and listener.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.dragsquareimage.DraggableSquareView;
import com.android.customview.widgets.edittext.AcromMediumEditText;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.voice.VoiceProgressView;
import com.calteria.app.BaseViews;

public class EditAccountInfoActivityViews extends BaseViews {
    @BindView(5000)
    public Toolbar toolbar;
    @BindView(3648)
    public ImageView back;
    @BindView(4993)
    public TextView title;
    @BindView(4546)
    public ImageView save;
    /**
     * The root layout's id is one of those in the click list of onViewClicked.
     */
    @BindView(4727)
    public LinearLayout mLlRoot;
    @BindView(4774)
    public NestedScrollView scrollView;
    @BindView(5214)
    public AcromMediumEditText usernameEdit;
    @BindView(4063)
    public AcromMediumTextView gendererText;
    @BindView(4062)
    public AcromMediumTextView genderer;
    @BindView(3880)
    public AcromMediumTextView dateOfBirthText;
    @BindView(3879)
    public AcromMediumTextView dateOfBirth;
    @BindView(4541)
    public AcromMediumTextView objectiveText;
    @BindView(4543)
    public AcromMediumEditText occupationEdit;
    @BindView(3840)
    public AcromMediumEditText companyEdit;
    @BindView(4768)
    public AcromMediumEditText schoolEdit;
    @BindView(4117)
    public AcromMediumTextView hometownText;
    @BindView(4098)
    public AcromMediumEditText heightEdit;
    @BindView(4189)
    public ImageView mIvAuth;
    @BindView(3938)
    public RecyclerView mRvDream;
    @BindView(5063)
    public TextView mTvDreamCount;
    @BindView(3934)
    public TextView mTvDreamAdd;
    @BindView(5086)
    public TextView mTvDreamHint;
    @BindView(4206)
    public ImageView mIvCoin;
    @BindView(5085)
    public TextView mTvDailyHint;
    @BindView(5061)
    public TextView mTvDailyCount;
    @BindView(3870)
    public RecyclerView mRvDaily;
    @BindView(3871)
    public TextView mTvDailyAdd;
    @BindView(4200)
    public ImageView mIvCharm;
    @BindView(5087)
    public TextView mTvQuestionHint;
    @BindView(5108)
    public TextView mTvQuestionCount;
    @BindView(4629)
    public RecyclerView mRvQuestion;
    @BindView(4630)
    public TextView mTvQuestionAdd;
    /**
     * The video area is held both as this FrameLayout and, by another id, as the plain View
     * videoRootLayout.
     */
    @BindView(5259)
    public FrameLayout videoDataLayout;
    @BindView(5089)
    public TextView mTvRecordHint;
    @BindView(4188)
    public ImageView mIvAudioMore;
    @BindView(5119)
    public TextView mTvDataPercentage;
    @BindView(4599)
    public ProgressBar mPbDataPercentage;
    @BindView(3791)
    public ConstraintLayout mClRecording;

    /**
     * Despite being typed as an ImageView, this voice button is clickable through onViewClicked,
     * as is mIvAudioMore.
     */
    @BindView(4274)
    public ImageView mVoiceBtn;
    @BindView(4674)
    public TextView mTvRecordAdd;
    /**
     * Declared as a plain View, so any view type at its id fits this field.
     */
    @BindView(5269)
    public View videoRootLayout;
    @BindView(5270)
    public RecyclerView videoRv;
    @BindView(5088)
    public TextView videoHintTv;
    @BindView(5258)
    public TextView videoCount;
    @BindView(5245)
    public TextView videoAdd;
    @BindView(4747)
    public RecyclerView mRvInterest;
    /**
     * The two custom widget fields use classes from the customview library, not the platform.
     */
    @BindView(3932)
    public DraggableSquareView mDraggableSquareView;
    @BindView(5306)
    public VoiceProgressView mVoiceProgressView;


    public EditAccountInfoActivityViews(View headerView, View.OnClickListener listener) {
        super(headerView,listener);
    }

    /**
     * The twelve ids match the fields videoAdd, mTvRecordAdd, mTvQuestionAdd, mTvDailyAdd,
     * mTvDreamAdd, back, save, mLlRoot, mVoiceBtn, mIvAudioMore, hometownText and objectiveText.
     * Every click is passed unchanged to BaseViews.onViewClicked, which must tell the views apart.
     */
    @Override
    @OnClick({5245, 4674, 4630, 3871, 3934, 3648, 4546, 4727, 4274, 4188, 4117, 4541})
    public void onViewClicked(View view) {
       super.onViewClicked(view);
    }

}

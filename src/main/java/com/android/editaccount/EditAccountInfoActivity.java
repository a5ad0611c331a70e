package com.android.editaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.answer.AnswerEditActivity;
import com.android.questionchoose.QuestionChooseActivity;
import com.android.singleoption.SingleOptionalEditActivity;
import com.android.video.cut.VideoCutActivity;
import com.android.video.play.VideoPlayActivity;
import com.calteria.app.AnswerListUtils;
import com.calteria.app.AppConfig2;
import com.calteria.app.AnswerRecord;
import com.calteria.app.BaseActivity;
import com.calteria.app.CutTask;
import com.calteria.app.MatchRepository;
import com.calteria.app.ObjectDiffer;
import com.calteria.app.PayloadHolder;
import com.calteria.app.PictureItem;
import com.calteria.app.ProfileAdditionAdapter;
import com.calteria.app.QuestionAnswer;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.UserProfileManager;
import com.calteria.app.VideoCutFinishEvent;
import com.calteria.app.VideoAdapter;
import com.calteria.app.VideoParseFailEvent;
import com.melvalia.common.bean.EditAccountParamBean;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bean.SingleAdditionParamBean;
import com.melvalia.common.bindviews.activityviews.EditAccountInfoActivityViews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Edits the signed-in user's profile: name, work, company, school and height, and the "my daily
 * life" and "my dream" answers, which SingleOptionalEditActivity writes one at a time and hands
 * back through setResultAndFinish, and the answers to profile questions, chosen in
 * QuestionChooseActivity and written in AnswerEditActivity. Save sends the whole profile, with the
 * answers as the changes against the saved ones.
 */
public class EditAccountInfoActivity extends BaseActivity<EditAccountInfoActivityViews> {

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_ADDITION = "extra_addition";
    /**
     * The answer types SingleOptionalEditActivity hands back.
     */
    public static final int TYPE_DAILY = 2;
    public static final int TYPE_DREAM = 3;
    public static final int REQUEST_ADDITION = 0x51;
    public static final int REQUEST_QUESTION = 0x52;
    /**
     * Each list holds as many answers as AnswerListUtils has placeholder ids for new ones.
     */
    public static final int MAX_ADDITIONS = 3;
    /**
     * The save form has five video slots, video_1 to video_5.
     */
    public static final int MAX_VIDEOS = 5;

    /**
     * Cleared once the permanently-denied explanation has been shown.
     */
    public static boolean showPermissionTip = true;

    public User user;
    public List<AnswerRecord> dailyList = new ArrayList<>();
    public List<AnswerRecord> dreamList = new ArrayList<>();
    public ProfileAdditionAdapter dailyAdapter;
    public ProfileAdditionAdapter dreamAdapter;
    public ArrayList<User.UserVideo> videos = new ArrayList<>();
    public VideoAdapter videoAdapter;

    public static void startAddition(Context context) {
        Intent intent = new Intent(context, EditAccountInfoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Ends the answer editor with its answer for the profile editor below it.
     */
    public static void setResultAndFinish(Activity activity, int type, SingleAdditionParamBean answer) {
        Intent data = new Intent();
        data.putExtra(EXTRA_TYPE, type);
        data.putExtra(EXTRA_ADDITION, answer);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_account_info;
    }

    @Override
    public EditAccountInfoActivityViews createBinding(View root, View.OnClickListener listener) {
        return new EditAccountInfoActivityViews(root, listener);
    }

    @Override
    public String getPageName() {
        return "edit_account_info";
    }

    @Override
    public void initViews() {
        user = UserProfileManager.loadCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        binding.usernameEdit.setText(user.getUsername());
        binding.gendererText.setText(user.getGender());
        if (user.getBirthdate() > 0) {
            // The server counts in seconds.
            binding.dateOfBirthText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new Date(user.getBirthdate() * 1000L)));
        }
        binding.objectiveText.setText(SignUpParamBean.getPurposeString(user.getPurpose()));
        binding.occupationEdit.setText(user.getWork());
        binding.companyEdit.setText(user.getCompany());
        binding.schoolEdit.setText(user.getSchool());
        binding.hometownText.setText(user.getCity());
        if (user.getHeight() > 0) {
            binding.heightEdit.setText(String.valueOf((int) user.getHeight()));
        }
        if (user.getMyDaily() != null) {
            dailyList.addAll(user.getMyDaily());
        }
        if (user.getMyDesire() != null) {
            dreamList.addAll(user.getMyDesire());
        }
        dailyAdapter = setupList(binding.mRvDaily, dailyList, SingleOptionalEditActivity.MY_DAILY_LIFE);
        dreamAdapter = setupList(binding.mRvDream, dreamList, SingleOptionalEditActivity.MY_DREAM);
        updateAdditions();
        setupVideos();
        int percentage = UserProfileManager.calculateCompleteness();
        binding.mPbDataPercentage.setProgress(percentage);
        binding.mTvDataPercentage.setText(percentage + "%");
    }

    private ProfileAdditionAdapter setupList(RecyclerView list, List<AnswerRecord> answers, String title) {
        ProfileAdditionAdapter adapter = new ProfileAdditionAdapter(this, answers);
        adapter.setListener(answer -> SingleOptionalEditActivity.start(this, REQUEST_ADDITION,
                answer.getAnswerId(), title, null, answer.getContents(), answer.getOrderBy()));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * A tap opens the player with its menu to replace or delete the video; the cut and removed
     * videos come back as events and are kept in the profile that save sends.
     */
    private void setupVideos() {
        EventBus.getDefault().register(this);
        if (user.getUserVideos() != null) {
            videos.addAll(user.getUserVideos());
        }
        videoAdapter = new VideoAdapter(this, false, true, videos, new VideoAdapter.VideoAdapterListener() {
            @Override
            public void onItemCountChanged(int count) {
            }

            @Override
            public void onItemDelete(User.UserVideo video) {
            }

            @Override
            public void onItemClick(User.UserVideo video) {
                VideoPlayActivity.start(EditAccountInfoActivity.this, new ArrayList<>(videos), videos.indexOf(video), VideoPlayActivity.ENTRANCE_SHOW_MORE);
            }

            @Override
            public void onItemLongClick(User.UserVideo video) {
            }
        });
        binding.videoRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.videoRv.setAdapter(videoAdapter);
        updateVideos();
    }

    private void updateVideos() {
        UserProfileManager.setTagList(videos);
        videoAdapter.notifyDataSetChanged();
        binding.videoCount.setText(videos.size() + "/" + MAX_VIDEOS);
        binding.videoHintTv.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        binding.videoAdd.setVisibility(videos.size() < MAX_VIDEOS ? View.VISIBLE : View.GONE);
    }

    /**
     * A video cut and uploaded by VideoCutActivity takes the slot it was cut for; a new one comes
     * after the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCut(VideoCutFinishEvent event) {
        CutTask task = event.getValue();
        User.UserVideo video = new User.UserVideo();
        video.setVideo(task.getVideo());
        video.setFirstFrame(task.getFirstFrame());
        video.setOrderBy(task.getOrderBy());
        if (task.getOrderBy() >= 0 && task.getOrderBy() < videos.size()) {
            videos.set(task.getOrderBy(), video);
        } else {
            videos.add(video);
        }
        updateVideos();
    }

    /**
     * A video deleted in the player; its orderBy holds the slot it had.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRemoved(PayloadHolder event) {
        int slot = event.getValue().getOrderBy();
        if (slot >= 0 && slot < videos.size()) {
            videos.remove(slot);
            updateVideos();
        }
    }

    /**
     * A picked video VideoCutActivity refused for its length.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoParseFail(VideoParseFailEvent event) {
        showToastRes(R.string.video_length_tip);
    }

    private void updateAdditions() {
        dailyAdapter.notifyDataSetChanged();
        dreamAdapter.notifyDataSetChanged();
        binding.mTvDailyCount.setText(dailyList.size() + "/" + MAX_ADDITIONS);
        binding.mTvDreamCount.setText(dreamList.size() + "/" + MAX_ADDITIONS);
        binding.mTvDailyHint.setVisibility(dailyList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.mTvDreamHint.setVisibility(dreamList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.mTvDailyAdd.setVisibility(dailyList.size() < MAX_ADDITIONS ? View.VISIBLE : View.GONE);
        binding.mTvDreamAdd.setVisibility(dreamList.size() < MAX_ADDITIONS ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ok) {
            save();
        } else if (id == R.id.daily_life_add) {
            SingleOptionalEditActivity.start(this, REQUEST_ADDITION, -1, SingleOptionalEditActivity.MY_DAILY_LIFE, null, null, -1);
        } else if (id == R.id.dream_add) {
            SingleOptionalEditActivity.start(this, REQUEST_ADDITION, -1, SingleOptionalEditActivity.MY_DREAM, null, null, -1);
        } else if (id == R.id.question_add) {
            startActivityForResult(new Intent(this, QuestionChooseActivity.class)
                    .putExtra(QuestionChooseActivity.EXTRA_USER, user), REQUEST_QUESTION);
        } else if (id == R.id.video_add) {
            VideoCutActivity.launch(this, videos.size());
        } else if (id == R.id.root_view) {
            hideKeyboard();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUESTION && resultCode == RESULT_OK && data != null) {
            answerQuestion((QuestionAnswer) data.getSerializableExtra(AnswerEditActivity.EXTRA_QUESTION));
            return;
        }
        if (requestCode != REQUEST_ADDITION || resultCode != RESULT_OK || data == null) {
            return;
        }
        SingleAdditionParamBean answer = data.getParcelableExtra(EXTRA_ADDITION);
        int type = data.getIntExtra(EXTRA_TYPE, TYPE_DREAM);
        if (answer == null) {
            return;
        }
        AnswerListUtils.mergeAdditionAnswer(answer, type, type == TYPE_DAILY ? dailyList : dreamList);
        updateAdditions();
    }

    /**
     * The question's answer takes the place of any earlier one among the answers save compares.
     */
    private void answerQuestion(QuestionAnswer answered) {
        ObjectDiffer questions = user.getQuestions();
        if (questions.answers == null) {
            questions.answers = new ArrayList<>();
        }
        for (int i = questions.answers.size() - 1; i >= 0; i--) {
            if (questions.answers.get(i).getQuestionId() == answered.getQuestionId()) {
                questions.answers.remove(i);
            }
        }
        questions.answers.add(answered);
    }

    /**
     * Sends the whole profile as it stands, since fields sent empty are cleared on the server.
     */
    private void save() {
        String username = binding.usernameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToastRes(R.string.text_input_not_allow_empty);
            return;
        }
        EditAccountParamBean params = new EditAccountParamBean();
        params.username = username;
        params.work = binding.occupationEdit.getText().toString().trim();
        params.company = binding.companyEdit.getText().toString().trim();
        params.school = binding.schoolEdit.getText().toString().trim();
        params.height = binding.heightEdit.getText().toString().trim();
        params.purpose = user.getPurpose();
        params.interest = user.getInterest();
        params.country = user.getCountry();
        params.countrycode = user.getCountryCode();
        params.province = user.getProvince();
        params.provincecode = user.getProvinceCode();
        params.city = user.getCity();
        params.citycode = user.getCityCode();
        params.region = user.getRegion();
        params.region_code = user.getRegionCode();
        params.setImagesByIndex(0, user.getPicture());
        ArrayList<PictureItem> images = user.getUserImages();
        for (int i = 0; images != null && i < images.size() && i < 5; i++) {
            params.setImagesByIndex(i + 1, images.get(i).getUrl());
        }
        params.mUserVideoDatas = videos;
        // The answers are compared with the saved user's, a copy apart from the ones edited here.
        User saved = AppConfig2.getProfile() != null ? AppConfig2.getProfile().getUser() : null;
        params.myDaily = AnswerRecord.diffToJson(listOrEmpty(saved != null ? saved.getMyDaily() : null), dailyList);
        params.myDesire = AnswerRecord.diffToJson(listOrEmpty(saved != null ? saved.getMyDesire() : null), dreamList);
        if (user.getQuestions() != null) {
            ObjectDiffer savedQuestions = saved != null ? saved.getQuestions() : null;
            params.myAnswer = ObjectDiffer.diff(savedQuestions != null ? savedQuestions.getAnswers() : null, user.getQuestions().getAnswers());
        }
        MatchRepository.updateUserInfo(params.getMap());
        finish();
    }

    private static List<AnswerRecord> listOrEmpty(List<AnswerRecord> list) {
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public void releaseResources() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UserProfileManager.clearCurrentUser();
        AnswerListUtils.clearDefaultIds();
    }
}

/*
 * Holds the chat screen's views as ButterKnife-bound public fields and sends clicks on a fixed set
 * of ids to the BaseViews handler. The views range from the message list and text input to emoji,
 * audio, gift and overlay views. The fields carry no logic of their own.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.chat.RecordAudioView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.BaseViews;

public class MessageChatViews extends BaseViews {

    @BindView(3600) public ImageView add;
    @BindView(3628) public ImageView audioAnimIv;
    @BindView(3630) public FrameLayout audio_layout;
    @BindView(3648) public ImageView back;
    @BindView(3675) public LottieAnimationView mBigAnim;
    @BindView(3735) public View bottomControlLayout;
    @BindView(3733) public LinearLayout chatAddLayout;
    @BindView(3737) public EditText chatEditText;
    @BindView(3739) public NoInterruptClickRecyclerView chatList;
    @BindView(3754) public LinearLayout circleIndexLl;
    @BindView(3850) public LinearLayout contentLayout;
    @BindView(3908) public DiscountView discountView;
    @BindView(3953) public ImageView emoji;
    @BindView(3955) public FrameLayout emojiLayout;
    @BindView(3956) public ViewPager emojiVp;
    @BindView(4030) public FrameLayout first_img_layout_root_Layout;
    @BindView(4029) public LinearLayout firstLayout;
    @BindView(4220) public View giftIv;
    @BindView(4703) public RewardOverlay mRewardOverlay;
    @BindView(4056) public ImageView mFriendTipIv;
    @BindView(4236) public ImageView moreIv;
    @BindView(4288) public TextView onlineLastTime;
    @BindView(4556) public LinearLayout onlineTipLayout;
    @BindView(3734) public RecordAudioView mRecordAudioView;
    @BindView(4708) public FrameLayout right_left_bg_layout;
    @BindView(4722) public View rootLayout;
    @BindView(4791) public TextView see_message_Count;
    @BindView(4068) public GiftBrowser mGiftBrowser;
    @BindView(4991) public TextView tip_content;
    @BindView(4992) public TextView tip_title;
    @BindView(5007) public View topLayout;
    @BindView(5013) public LinearLayout topicLayout;
    @BindView(5011) public FrameLayout topic_content_layout;
    @BindView(5195) public AcromMediumTextView userName;
    @BindView(5255) public ImageView videoChatIv;
    @BindView(5299) public ImageView voice;

    public MessageChatViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * Of the fourteen click ids, nine match fields here: back, moreIv, voice, emoji, add,
     * videoChatIv, chatAddLayout, topLayout and giftIv. The other five, 4606, 4605, 4555, 4438 and
     * 5010, have no field in this class, so those views are reached only through the click
     * listener.
     */
    @Override
    @OnClick({3648, 4236, 5299, 3953, 3600,
            4606, 4605, 5255, 3733,
            5007, 4555, 4438, 5010,
            4220})
    public void onViewClicked(View view) {
        // Delegates unchanged, so all fourteen views reach the same BaseViews handler, and the
        // clicked view is the only thing that tells them apart.
        super.onViewClicked(view);
    }
}

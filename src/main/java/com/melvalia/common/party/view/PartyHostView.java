/*
 * Builds the host's party screen overlay. It inflates a layout, binds its widgets with
 * ButterKnife, and fills a horizontal audience strip and a vertical chat list from two adapters.
 * Adapter item clicks and the @OnClick handler are forwarded to one HostActionListener, which the
 * owner sets through setOuterListener, and the click handler returns early while that listener is
 * null. Message updates scroll the chat to its last item when autoScroll is on. A message added
 * with lifo set forces a scroll, vibrates, and turns autoScroll off for five seconds, using
 * suppressAutoScroll as the guard. Preview views are delegated to a PreviewFrameLayout container.
 */
package com.melvalia.common.party.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.TopAudienceAdapter;
import com.calteria.app.PartyMessageAdapter;
import com.calteria.app.FragmentHost;
import com.calteria.app.TimeUtils;
import com.calteria.app.AnalyticsTracker;
import com.calteria.app.AudienceUser;
import com.calteria.app.MatchRepository;
import com.calteria.app.KickoutConfirmDialog;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.calteria.app.BaseMessageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PartyHostView extends FrameLayout {

    public static String TAG = "PartyHostView";

    @BindView(R.id.host_icon)
    public CircleImageView hostIcon;
    @BindView(R.id.host_name)
    public AcromMediumTextView hostName;
    @BindView(R.id.top_audience_count)
    public AcromMediumTextView topAudienceCount;
    @BindView(R.id.top_audience_list)
    public RecyclerView topAudienceList;
    @BindView(R.id.audience_total_btn)
    public ImageView audienceTotalBtn;
    @BindView(R.id.close_btn)
    public ImageView closeBtn;
    @BindView(R.id.audio_to_text_translate)
    public ImageView translateIv;
    @BindView(R.id.top_users_layout)
    public RelativeLayout topUsersLayout;
    @BindView(R.id.preview_container)
    public PreviewFrameLayout previewContainer;
    @BindView(R.id.messge_Layout)
    public RecyclerView messgeLayout;
    @BindView(R.id.match_send_message)
    public ImageView matchSendMessage;
    @BindView(R.id.otherfunction_menu)
    public ImageView otherfunctionMenu;
    @BindView(R.id.call_invite)
    public ImageView callInvite;
    @BindView(R.id.expanded_btn)
    public ImageView expandedBtn;
    @BindView(R.id.match_gift)
    public ImageView matchGift;
    @BindView(R.id.fl_gift)
    public FrameLayout flGift;
    @BindView(R.id.top_horizontal_audience_layout)
    public FrameLayout topHorizontalAudienceLayout;
    @BindView(R.id.bottom_operation_layout)
    public LinearLayout bottomOperationLayout;

    /**
     * Both adapters are created in init, so they are non-null once the constructor returns. The
     * message methods below use messageAdapter without checking it.
     */
    public TopAudienceAdapter audienceAdapter;
    public PartyMessageAdapter messageAdapter;
    /**
     * When true, replacing or adding messages scrolls the chat to its last item. addMessage clears
     * it for five seconds after a lifo message, and a posted task sets it back.
     */
    public boolean autoScroll = true;
    /**
     * True while a five-second hold is pending, so further lifo messages in that window neither
     * restart the timer nor post a second reset task. Example: lifo messages at 0 s and 2 s both
     * scroll, but autoScroll returns to true at 5 s, not 7 s.
     */
    public boolean suppressAutoScroll = false;

    /**
     * Created on the first close click and reused for each later one, so its quit listener is
     * attached only once.
     */
    public KickoutConfirmDialog closeDialog;

    /**
     * Callbacks the owning screen implements. This view calls onCloseConfirmed,
     * onSendMessageClick, onOtherFunctionClick, onExpandClick, onGiftClick, onCallInviteClick,
     * onAudienceListClick, onTranslateChanged and onUserClick.
     */
    public interface HostActionListener {
        void onCloseConfirmed();
        void onSendMessageClick();
        void onOtherFunctionClick();
        void onExpandClick();
        void onGiftClick();
        void onCallInviteClick();

        void onUserClick(AudienceUser audienceUser);

        void onAudienceListClick();
        void onTranslateChanged(boolean enable);

        void onAudienceClick(AudienceUser audienceUser);
        void onMentionUser(AudienceUser audienceUser);
        void onGiftToUser(AudienceUser audienceUser);
        void onCameraOperateClick();
        void onAudioOperateClick();
    }

    public PartyHostView(Context context) {
        // Delegates to the attribute constructor with null attributes, so both creation paths run
        // init.
        this(context, null);
    }

    public PartyHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Inflating with this as root attaches the layout's views to this FrameLayout.
        // ButterKnife.bind needs those views present, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.party_host_view_layout, this);
        // Fills the @BindView fields and wires clicks to onViewClicked through
        // PartyHostView_ViewBinding. Every widget used below must be bound before this point.
        ButterKnife.bind(this);

        audienceAdapter = new TopAudienceAdapter(getContext(), new TopAudienceAdapter.AudienceItemListener() {
            @Override
            public void onItemClick(AudienceUser currentUser) {

                // Audience item clicks are dropped while no outer listener is set.
                if (outerListener != null) {
                    outerListener.onUserClick(currentUser);
                }

            }
        });

        // Loads the image for the value of UserUtils.getCurrentUserRoomId() into the host icon,
        // caching both source data and the decoded resource on disk. The user drawable shows while
        // loading and on failure.
        Glide.with(PartyHostView.this).load(UserUtils.getCurrentUserRoomId()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().placeholder(R.drawable.user)
                .error(R.drawable.user)
                .dontAnimate()).into(hostIcon);
        hostName.setText(UserUtils.getCurrentUserUid());

        // The audience strip scrolls horizontally. A second manager is built below for the
        // vertical chat list because a layout manager can be attached to only one RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topAudienceList.setLayoutManager(mLayoutManager);
        topAudienceList.setAdapter(audienceAdapter);

        // The chat adapter starts with an empty list. Messages arrive later through setMsgList,
        // replaceMessages or addMessage.
        messageAdapter = new PartyMessageAdapter(getContext(), new ArrayList<>(), new BaseMessageViewHolder.MessageItemListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onUserClick(AudienceUser audienceUser) {
                outerListener.onUserClick(audienceUser);
            }

            @Override
            public void onReinviteClick(AudienceUser audienceUser, int position) {

                Logger2.d("PartyUtils", "\u91cd\u65b0\u53d1\u8d77\u9080\u8bf7");

                // Asks MatchRepository to re-invite the user by uid. A short toast then shows the
                // success tip or the network error tip, depending on the callback's result flag.
                MatchRepository.requestOnline(audienceUser.getUid(), (isSuccess, response) -> {
                    if (isSuccess){
                        Toast.makeText(AppContext.get(),R.string.party_request_online_net_tip,Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(AppContext.get(),R.string.net_error_tip,Toast.LENGTH_SHORT).show();
                    }
                });

            }

        });

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messgeLayout.setLayoutManager(mLayoutManager);
        messgeLayout.setAdapter(messageAdapter);

        // Whenever the chat list's bottom edge moves, such as when its height changes, the list is
        // scrolled back to the newest message. Layout changes that leave bottom unchanged are
        // ignored.
        messgeLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (messgeLayout != null && bottom != oldBottom) {
                    scrollToBottom();
                }
            }
        });
    }

    public void clearPreviews() {
        // Keep only the first child of the preview container
        int count = previewContainer.getChildCount();
        if (count > 1) {
            // Each removal at index 1 shifts the next child down into index 1, so removing there
            // count-1 times leaves only index 0. Example: 4 children give 3 removals. A count of 0
            // or 1 removes nothing.
            for (int i = 0; i < count - 1; i++) {
                previewContainer.removeViewAt(1);
            }
        }
    }

    /**
     * Gives a single 300 ms vibration, skipped on devices that report no vibrator. addMessage
     * calls it for every lifo message.
     */
    public void vibrate() {
        Vibrator vibrator = (Vibrator)AppContext.get().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) { // 判断手机硬件是否有振动器
            vibrator.vibrate(300);
        }
    }

    /**
     * Works like updateAudience but also passes the connection flag and fail key through to the
     * adapter unchanged. A null map hides the strip without touching the count text or the
     * adapter, so their last values stay in place.
     */
    public void updateAudienceWithStatus(LinkedHashMap<String, AudienceUser> audiences, boolean agora_connected, String agora_fail_key) {
        if (audiences != null) {
            int count = audiences.size();
            // The label shows the map size, e.g. three entries display "3". An empty map still
            // writes "0" and reaches the adapter before the strip is hidden.
            topAudienceCount.setText("" + count);
            audienceAdapter.setAudiencesWithStatus(audiences, agora_connected, agora_fail_key);
            topHorizontalAudienceLayout.setVisibility(count > 0 ? VISIBLE : GONE);
        } else {
            topHorizontalAudienceLayout.setVisibility(GONE);
        }
    }

    /**
     * A null map hides the strip and leaves the count and adapter as they were. Zero entries
     * update both and then hide the strip.
     */
    public void updateAudience(LinkedHashMap<String, AudienceUser> audiences) {
        if (audiences != null) {
            int count = audiences.size();
            topAudienceCount.setText("" + count);
            audienceAdapter.setAudiences(audiences);
            topHorizontalAudienceLayout.setVisibility(count > 0 ? VISIBLE : GONE);
        } else {
            topHorizontalAudienceLayout.setVisibility(GONE);
        }

    }

    /**
     * Changes only the icon. The translate click handler reads translateIv's selected flag, which
     * this method leaves as it is.
     */
    public void setTranslateState(boolean isTranslate) {
        translateIv.setImageResource(isTranslate ? R.drawable.voice_icon_trans_on : R.drawable.voice_icon_trans_off);
    }



    public void startCallInviteAnimation(){
        callInvite.clearAnimation();

        // Eleven keyframes over 3000 ms with a linear interpolator give ten equal 300 ms steps.
        // The button swells to 1.2 three times and shrinks to 0.8 twice, ending at scale 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("ScaleX", 1f, 1.2f, 1f, 0.8f,1f, 1.2f, 1f, 0.8f, 1f,1.2f, 1f);

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("ScaleY", 1f, 1.2f, 1f, 0.8f,1f, 1.2f, 1f, 0.8f, 1f,1.2f, 1f);

        // ObjectAnimator resolves these property names to setScaleX and setScaleY on callInvite,
        // so both axes move together.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(callInvite, scaleX, scaleY);

        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());

        animator.start();

    }

    /**
     * Hands the position and view to the PreviewFrameLayout. showPreview passes viewId to its
     * removePreviewView, and addPreview uses UserUtils.getCurrentUserStatus() as the position.
     */
    public void setPreviewAt(int position, View preview) {
        previewContainer.addPreviewView(position, preview);
    }

    public void showPreview(int viewId) {
        previewContainer.removePreviewView(viewId);
    }

    public void addPreview(View preview) {
        previewContainer.addPreviewView(UserUtils.getCurrentUserStatus(), preview);
    }

    public void clearCallInviteAnimation(){
        callInvite.clearAnimation();
    }

    /**
     * Replaces the whole chat list, and scrolls to the last index only while autoScroll is on. It
     * behaves the same as replaceMessages.
     */
    public void setMsgList(List<BaseRtmMsgBean<?>> msgBeans) {
        messageAdapter.replaceMessages(msgBeans);
        if (autoScroll) {
            messgeLayout.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Appends one message. With lifo set, it scrolls even while autoScroll is off, holds automatic
     * scrolling off for five seconds and vibrates. Otherwise it scrolls only if autoScroll is on.
     */
    public void addMessage(BaseRtmMsgBean<?> msg, boolean lifo) {
        messageAdapter.addMessage(msg);
        if (lifo || autoScroll) {
            messgeLayout.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }

        // After a forced scroll, hold off automatic scrolling for five seconds
        if (lifo && !suppressAutoScroll) {
            autoScroll = false;
            suppressAutoScroll = true;
            // Runs after 5000 ms regardless of what happens in between, restoring both flags
            // together.
            AppContext.postDelayed(() -> {
                autoScroll = true;
                suppressAutoScroll = false;
            }, 5000);
        }

        if (lifo) {
            vibrate();
        }
    }

    public void replaceMessages(List<BaseRtmMsgBean<?>> msgBeans) {
        messageAdapter.replaceMessages(msgBeans);
        if (autoScroll) {
            messgeLayout.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Posting defers the scroll until after the current layout pass, so getItemCount is read when
     * the task runs, not at call time. The layout-change listener calls this while layout is in
     * progress.
     */
    public void scrollToBottom() {
        if (this.messgeLayout != null && messageAdapter != null) {
            this.messgeLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (messgeLayout != null) {
                        messgeLayout.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }
            });
        }
    }


    /**
     * Set by the owner. onViewClicked returns without acting while it is null.
     */
    public HostActionListener outerListener;

    public void setOuterListener(HostActionListener listener) {
        outerListener = listener;
    }

    /**
     * Each branch forwards to outerListener. The send-message, call-invite, audience-list and
     * translate clicks also record an analytics event.
     */
    @OnClick({R.id.close_btn, R.id.match_send_message, R.id.otherfunction_menu, R.id.expanded_btn, R.id.match_gift, R.id.call_invite, R.id.audience_total_btn, R.id.host_top_layout, R.id.audio_to_text_translate})
    public void onViewClicked(View view) {

        // Handling continues only when TimeUtils.isFastClick() returns true. This is on top of
        // the DebouncingClickListener that forwards these clicks.
        if (!TimeUtils.isFastClick())
            return;
        // Checked after the fast-click test, so no branch, including the translate toggle, changes
        // any state while no listener is set.
        if (outerListener == null){
            return;
        }
        int id = view.getId();

        if (id == R.id.close_btn) {

            if (closeDialog == null){

                closeDialog = new KickoutConfirmDialog();

                // getContext() is cast to FragmentHost, so this view must be created with a
                // context that implements it, or the cast throws ClassCastException.
                closeDialog.setHostAndListener((FragmentHost) getContext(), new KickoutConfirmDialog.OnQuitListener() {
                    @Override
                    public void onQuit() {

                        outerListener.onCloseConfirmed();

                    }
                });
            }

            closeDialog.showDialog();

        } else if (id == R.id.match_send_message) {
            AnalyticsTracker.onEvent(AppContext.get(), "send_message_click");
            outerListener.onSendMessageClick();
        } else if (id == R.id.otherfunction_menu) {
            outerListener.onOtherFunctionClick();
        } else if (id == R.id.expanded_btn) {
            outerListener.onExpandClick();
        } else if (id == R.id.match_gift) {
            outerListener.onGiftClick();
        } else if (id == R.id.call_invite) {
            outerListener.onCallInviteClick();
            AnalyticsTracker.onEvent(AppContext.get(), "mannager_online_btn_click");
        } else if (id == R.id.audience_total_btn) {
            outerListener.onAudienceListClick();
            AnalyticsTracker.onEvent(AppContext.get(), "party_audience_list_click");
        } else if (id == R.id.host_top_layout) {

        } else if (id == R.id.audio_to_text_translate) {
            // The selected flag holds the translate state. It is flipped and the icon is set from
            // the old value. The new value then drives setShowAvatars on the chat adapter, the
            // listener call, and the analytics label, "1" for on and "2" for off.
            boolean isSelect = translateIv.isSelected();
            translateIv.setImageResource(isSelect ? R.drawable.voice_icon_trans_off : R.drawable.voice_icon_trans_on);
            translateIv.setSelected(!isSelect);
            messageAdapter.setShowAvatars(translateIv.isSelected());
           outerListener.onTranslateChanged(translateIv.isSelected());
            AnalyticsTracker.onEventWithLabel(AppContext.get(), "send_translate_click", translateIv.isSelected()?"1":"2");
        }
    }

}

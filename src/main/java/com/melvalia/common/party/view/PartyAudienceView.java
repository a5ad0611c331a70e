/*
 * Builds the audience-side overlay of a party room. It inflates a fixed layout, lets ButterKnife
 * fill the view fields, and wires two RecyclerViews: a horizontal strip of top audience members
 * and a vertical live message list. The hosting screen pushes state in through public setters
 * (host info, audience map, previews, messages, online mode, translate icon). It receives user
 * actions back through the single PartyAudienceListener set with setOuterListener. The message
 * methods share the autoScrollEnabled and autoScrollPaused flags, so an important message can stop
 * the list from following other messages for a while.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.calteria.app.AnalyticsTracker;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.AudienceUser;
import com.calteria.app.BaseMessageViewHolder;
import com.calteria.app.TimeUtils;
import com.calteria.app.PartyMessageAdapter;
import com.calteria.app.TopAudienceAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PartyAudienceView extends FrameLayout {
    /**
     * Public mutable log tag; nothing in this class reads it.
     */
    public static String TAG = "PartyAudienceView";
    public TopAudienceAdapter topAudienceAdapter;// 顶部观众列表
    public PartyMessageAdapter messageAdapter;// 实时消息列表
    /**
     * While true, ordinary incoming messages jump the list to the newest item; addMessage clears
     * it during the pause after an important message, and setMsgList and addMessages only scroll
     * while it is true.
     */
    public boolean autoScrollEnabled = true;
    /**
     * Set together with clearing autoScrollEnabled so that another important message during the
     * pause does not schedule a second timer; the delayed Runnable restores both flags together.
     */
    public boolean autoScrollPaused = false;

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
    @BindView(R.id.expanded_btn)
    public ImageView expandedBtn;
    @BindView(R.id.match_gift)
    public ImageView matchGift;
    @BindView(R.id.fl_gift)
    public FrameLayout flGift;
    @BindView(R.id.bottom_operation_layout)
    public LinearLayout bottomOperationLayout;
    @BindView(R.id.online_space)
    public View onlineSpace;
    @BindView(R.id.recharge_btn)
    public ImageView rechargeBtn;
    @BindView(R.id.offline_space)
    public View offlineSpace;
    @BindView(R.id.call_invite)
    public FrameLayout callInvite;
    @BindView(R.id.follow)//关注
    public ImageView follow;
    @BindView(R.id.join_tv)
    public TextView joinTv;
    @BindView(R.id.top_horizontal_audience_layout)
    public FrameLayout topHorizontalAudienceLayout;

    /**
     * Receiver of the actions this view raises; while it is null, onViewClicked and the
     * top-audience row click do nothing.
     */
    public PartyAudienceListener outerListener;

    public PartyAudienceView(Context context) {
        this(context, null);
    }

    public PartyAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so inflation and binding happen whether the view is created
        // in code or from XML.
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // which is what lets the bind on the next line find them by id.
        LayoutInflater.from(context).inflate(R.layout.party_audience_view_layout, this);
        // Fills the @BindView fields and click handlers through PartyAudienceView_ViewBinding; the
        // adapter set-up below uses those fields, so it has to come after this call.
        ButterKnife.bind(this);

        // Taps on rows of the top strip are forwarded as onAudienceSelected, guarded against a
        // missing listener.
        topAudienceAdapter = new TopAudienceAdapter(getContext(), new TopAudienceAdapter.AudienceItemListener() {
            @Override
            public void onAudienceClick(AudienceUser audienceUser) {
                if (outerListener != null) {
                    outerListener.onAudienceSelected(audienceUser);
                }
            }
        });
        LinearLayoutManager topAudienceLayoutManager = new LinearLayoutManager(getContext());
        topAudienceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topAudienceList.setLayoutManager(topAudienceLayoutManager);
        topAudienceList.setAdapter(topAudienceAdapter);

        // The adapter starts with an empty list; content arrives later through addMessage,
        // addMessages or setMsgList. The bind and recycle callbacks are left empty.
        messageAdapter = new PartyMessageAdapter(getContext(), new ArrayList<>(), new BaseMessageViewHolder.MessageItemListener() {

            @Override
            public void onItemBind(AudienceUser audienceUser, int position) {
            }

            @Override
            public void onViewRecycled(int position) {
            }

            @Override
            public void onItemClick(AudienceUser audienceUser) {
                // Message rows forward the tapped user as the same onAudienceSelected event that
                // the top strip uses.
                outerListener.onAudienceSelected(audienceUser);
            }
        });
        LinearLayoutManager messageCountLayoutManager = new LinearLayoutManager(getContext());
        //设置页面显示方向
        messageCountLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messgeLayout.setLayoutManager(messageCountLayoutManager);
        messgeLayout.setAdapter(messageAdapter);

        //列表高度变化时重新将最新消息滑动至底部
        messgeLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener stays attached to the RecyclerView, so it can still fire after
                // unbind has set this field to null; the early return covers that.
                if (messgeLayout == null)
                    return;
                // Only a change of the bottom edge triggers a scroll, e.g. bottom moving from 1800
                // to 1200; a change of left or right alone does not.
                if (bottom != oldBottom) {
                    scrollMessageToBottom();
                }
            }
        });
    }

    /**
     * 更新主播信息
     */
    public void setHostInfo(PartyListBean activityData) {
        // Clearing the preview windows first means a new host starts with none carried over from
        // before.
        previewContainer.removeAllViews();
        // Glide loads the host picture into the round avatar with disk caching and no animation,
        // showing the user drawable while loading and on failure.
        Glide.with(this).load(activityData.getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(hostIcon);
        hostName.setText(activityData.getUsername());
        // Seeds the counter from the bean's audience amount; setTopAudienceList and
        // refreshTopAudienceList later overwrite it with the map size.
        topAudienceCount.setText(activityData.getAudienceAmount() + "");
        // Each new host resets the bottom bar to the offline layout, with call invite shown and
        // the more-menu hidden.
        setOnlineMode(false);
    }

    /**
     * 刷新头部观众列表的状态
     */
    public void setTopAudienceList(LinkedHashMap<String, AudienceUser> topAudienceList) {
        // A null map hides the strip but leaves the count text as it was; an empty map shows "0"
        // and also hides the strip.
        if (topAudienceList != null) {
            // The count is the number of map entries, so a map of 3 users shows "3".
            int audienceTotalCount = topAudienceList.size();
            topAudienceCount.setText(audienceTotalCount + "");
            topAudienceAdapter.setAudiences(topAudienceList);
            topHorizontalAudienceLayout.setVisibility(audienceTotalCount > 0 ? VISIBLE : GONE);
        } else {
            topHorizontalAudienceLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置关注按钮隐藏
     */
    public void setFollowHidden(boolean hidden) {
        follow.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * 震动
     */
    public void vibrateDevice() {
        // Gets the system vibrator through the application context rather than this view's own
        // context.
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            // Only reached when the hardware reports a vibrator.
            vibrator.vibrate(300); // 震动300ms
        }
    }

    public void setJoinWaiting(boolean joinWaiting) {
        // Returns quietly once unbind has cleared the field.
        if (joinTv == null) {
            return;
        }
        joinTv.setText(joinWaiting ? R.string.waiting : R.string.join);
    }

    /**
     * 清空窗口
     */
    public void clearPreviews() {
        // Same clearing step that setHostInfo does, without touching the host fields.
        previewContainer.removeAllViews();
    }

    public void clearMessages() {
        // Message state lives in the adapter; this view keeps no copy of its own.
        messageAdapter.clearAndReload();
    }


    /**
     * One handler for all eleven ids, attached to each by the ViewBinding. A click goes on only
     * when TimeUtils.isFastClick() returns true and a listener is set, and is then routed by view
     * id; send message, call invite, audience list and follow also log an analytics event first.
     */
    @OnClick({R.id.close_btn, R.id.match_send_message, R.id.otherfunction_menu, R.id.expanded_btn,
            R.id.match_gift, R.id.call_invite, R.id.audience_total_btn, R.id.recharge_btn, R.id.host_top_layout,
            R.id.follow, R.id.audio_to_text_translate})
    public void onViewClicked(View view) {
        //防止快速点击
        if (!TimeUtils.isFastClick()) {
            return;
        }
        if (outerListener == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.close_btn) {
            outerListener.onCloseClick();

        } else if (id == R.id.match_send_message) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "send_message_click");
            outerListener.onSendMessageClick();

        } else if (id == R.id.otherfunction_menu) {
            outerListener.onMoreMenuClick();

        } else if (id == R.id.expanded_btn) {
            outerListener.onExpandClick();

        } else if (id == R.id.match_gift) {
            outerListener.onGiftClick();

        } else if (id == R.id.call_invite) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "join_online_click");
            outerListener.onCallInviteClick();

        } else if (id == R.id.audience_total_btn) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_audience_list_click");
            outerListener.onAudienceListClick();

        } else if (id == R.id.recharge_btn) {
            outerListener.onRechargeClick();

        } else if (id == R.id.host_top_layout) {
            outerListener.onHostClick();

        } else if (id == R.id.follow) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_top_host_follow_click");
            outerListener.onFollowClick();

        } else if (id == R.id.audio_to_text_translate) {
            // The new state comes from the selected flag, not from the icon: if it was selected,
            // the off icon is shown and the flag is cleared, otherwise the on icon is shown and
            // the flag is set.
            boolean oldSelected = translateIv.isSelected();
            translateIv.setImageResource(oldSelected ?
                    R.drawable.voice_icon_trans_off : R.drawable.voice_icon_trans_on);
            translateIv.setSelected(!oldSelected);
            // The adapter and the listener both get the state read back from translateIv after the
            // flip.
            messageAdapter.setShowAvatars(translateIv.isSelected());
            outerListener.onTranslateToggled(translateIv.isSelected());

            // Label "1" records switching on and "2" switching off.
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "send_translate_click",
                    translateIv.isSelected() ? "1" : "2");
        }
    }

    /**
     * Same visibility and count rules as setTopAudienceList, but the adapter gets updateAudiences
     * together with isAddOp and uid instead of setAudiences.
     */
    public void refreshTopAudienceList(LinkedHashMap<String, AudienceUser> topAudienceList,
                                       boolean isAddOp, String uid) {
        if (topAudienceList != null) {
            int audianceTotalCount = topAudienceList.size();
            topAudienceCount.setText(audianceTotalCount + "");
            topAudienceAdapter.updateAudiences(topAudienceList, isAddOp, uid);
            topHorizontalAudienceLayout.setVisibility(audianceTotalCount > 0 ? VISIBLE : GONE);
            return;
        }
        // A null map hides the strip without changing the count text.
        topHorizontalAudienceLayout.setVisibility(View.GONE);
    }

    /**
     * This and the next two methods forward straight to PreviewFrameLayout, which gives position
     * its meaning.
     */
    public void updatePreview(int position, PartyOnlineView onlineView) {
        previewContainer.insertPreviewView(position, onlineView);
    }

    public void removePreview(int position) {
        previewContainer.removePreviewView(position);
    }

    public void addPreview(int position, PartyOnlineView onlineView) {
        previewContainer.addPreviewView(position, onlineView);
    }

    /**
     * Adds one message and decides whether to scroll. Important messages always scroll to the
     * newest item and vibrate; if no pause is running, they also switch off auto-scroll for 5000
     * ms. Example: an important message at 0 s scrolls and starts the pause, a normal one at 2 s
     * leaves the position alone, an important one at 3 s scrolls but does not extend the pause,
     * and from 5 s normal messages scroll again.
     */
    public void addMessage(BaseRtmMsgBean<?> message, boolean isImportant) {
        messageAdapter.addMessage(message);

        if (isImportant || autoScrollEnabled) {
            // getItemCount() - 1 is the index of the last row, the message just added.
            messgeLayout.scrollToPosition(messageAdapter.getItemCount() - 1);
        }

        if (isImportant && !autoScrollPaused) {
            // From here until the Runnable runs, addMessage scrolls only for important messages,
            // and setMsgList and addMessages do not scroll at all.
            autoScrollEnabled = false;
            autoScrollPaused = true;

            // 5秒后恢复自动滚动
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoScrollEnabled = true;
                    autoScrollPaused = false;
                }
            }, 5000);
        }
        if (isImportant) {
            vibrateDevice();
        }
    }

    /**
     * Posting to the list runs the scroll after the pending layout pass; the inner null check
     * covers an unbind that happens between post and run.
     */
    public void scrollMessageToBottom() {
        if (messgeLayout != null && messageAdapter != null) {
            messgeLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (messgeLayout != null) {
                        PartyAudienceView.this.messgeLayout.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }
            });
        }
    }

    /**
     * Replaces the whole list and scrolls only while auto-scroll is on, so a replace during a
     * pause keeps the current position.
     */
    public void setMsgList(List<BaseRtmMsgBean<?>> msgBeanList) {
        messageAdapter.replaceMessages(msgBeanList);

        if (autoScrollEnabled) {
            messgeLayout.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Appends a batch under the same scroll rule as setMsgList.
     */
    public void addMessages(List<BaseRtmMsgBean<?>> newMessages) {
        messageAdapter.appendMessages(newMessages);

        if (autoScrollEnabled) {
            messgeLayout.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    public void setOuterListener(PartyAudienceListener outerListener) {
        this.outerListener = outerListener;
    }

    /**
     * 切换在线状态下底部控件的显示
     */
    public void setOnlineMode(boolean audianceTranslateOn) {
        // true selects the online layout, with the online spacer and more-menu shown and the
        // offline spacer and call invite hidden; false is the reverse. Other bottom-bar controls
        // are left alone.
        onlineSpace.setVisibility(audianceTranslateOn ? VISIBLE : GONE);
        offlineSpace.setVisibility(audianceTranslateOn ? GONE : VISIBLE);
        callInvite.setVisibility(audianceTranslateOn ? GONE : VISIBLE);

        otherfunctionMenu.setVisibility(audianceTranslateOn ? VISIBLE : GONE);
    }

    /**
     * 设置翻译按钮图标
     */
    public void setTranslateEnabled(boolean on) {
        // Changes only the image; the selected flag that the toggle in onViewClicked reads and
        // flips stays as it was.
        translateIv.setImageResource(on ? R.drawable.voice_icon_trans_on : R.drawable.voice_icon_trans_off);
    }

    /**
     * Implemented by the hosting screen. Each method only notifies and returns nothing; all of
     * them except onAudienceSelected are reached through onViewClicked.
     */
    public interface PartyAudienceListener {
        public void onCloseClick();

        /**
         * Receives the state after the toggle, true when translation was switched on.
         */
        public void onTranslateToggled(boolean translateEnabled);

        public void onSendMessageClick();

        public void onMoreMenuClick();

        public void onExpandClick();

        public void onGiftClick();

        public void onCallInviteClick();

        public void onAudienceListClick();

        public void onRechargeClick();

        public void onHostClick();

        public void onFollowClick();

        /**
         * Raised from both the top audience strip and the message rows.
         */
        void onAudienceSelected(AudienceUser audience);
    }
}

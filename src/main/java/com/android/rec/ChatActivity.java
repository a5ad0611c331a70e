/*
 * Runs a one-to-one chat screen between the local user (selfId) and one partner, backed by a
 * Firebase Realtime Database node whose key is built from the two user ids. Intent extras carry a
 * bean-type string, the bean itself and an entrance code. parseIntent turns these into the partner
 * fields and messageMode, then setupViews derives roomId, builds the ChatAdapter and attaches a
 * child listener and a value listener to the room's last 50 children. Outgoing text, image, voice
 * and gift messages are pushed to the room and their random keys are recorded in
 * pendingRandomKeys, so that the child listener can recognise the echo of each push. Emoji, add
 * and gift panels open and close with height animations. When the soft keyboard is up, a pending
 * flag defers opening a panel until the keyboard-hidden callback fires. parseIntent must run
 * before setupViews, and releaseListeners detaches the database listeners on block, unmatch and
 * destroy.
 */
package com.android.rec;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.xap.videochat.FeatureVideoChatActivity;
import com.android.home.HomeActivity;
import android.os.AsyncTask;
import com.android.report.evidence.UploadEvidenceActivity;
import com.android.usercard.UserCardActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.common.bindviews.activityviews.MessageChatViews;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.chat.RecordAudioView;
import com.melvalia.common.chat.bean.DbUnReadBean;
import com.melvalia.common.chat.message.bean.BaseFirebaseDatabaseMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBGiftMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBImageMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBTextMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBVoiceMessage;
import com.melvalia.common.chat.message.bean.FirebaseDbMessageStatus;
import com.melvalia.common.database.UnsendDatabase;
import com.melvalia.common.util.SoftInputUtil;
import com.melvalia.common.view.gift.GiftBrowser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;
import com.calteria.app.EmojiPagerAdapter;
import com.calteria.app.ImagePickCallback;
import com.calteria.app.ReadyCallback;
import com.calteria.app.LottieCache;
import com.calteria.app.ResourceUtils;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.ImagePicker;
import com.calteria.app.MessageSender;
import com.calteria.app.OnlineTipDialog;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.ApiResponse;
import com.calteria.app.User;
import com.calteria.app.AudioUtils;
import com.calteria.app.RefreshDataEvent;
import com.calteria.app.AppConfig2;
import com.calteria.app.ChatMessageBean;
import com.calteria.app.IdGenerator;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ChatMatchItem;
import com.calteria.app.BaseActivity;
import com.calteria.app.EachLikeBean;
import com.calteria.app.SuperLikeSecondBean;
import com.calteria.app.SoftKeyboardListener;
import com.calteria.app.VipStateEvent;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.AppStateManager;
import com.calteria.app.CoinManager;
import com.calteria.app.CallEventListener;
import com.calteria.app.DialogUtils;
import com.calteria.app.ToggleFlag;
import com.calteria.app.ReportPayload;
import com.calteria.app.Logger2;
import com.calteria.app.GiftBean;
import com.calteria.app.MatchRecord;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.GiftRankBean;
import com.calteria.app.UserRepository;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.ChatDatabase;
import com.calteria.app.DensityUtils;
import com.calteria.app.ActivityUtils;
import androidx.annotation.RequiresApi;
import com.calteria.app.LiveHostManager;
import com.calteria.app.ThemeManager;
import com.calteria.app.ProductManager;
import com.calteria.app.PendingMessageManager;
import com.calteria.app.ReviewPrompter;
import com.calteria.app.TimeUtils;
import com.calteria.app.TopicDialog;
import com.calteria.app.ChatCallback;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.ToastHelper;
import com.calteria.app.ChildListenerHandle;
import com.calteria.app.LanguageUtils;
import com.calteria.app.CoinsUpdateEvent;
import com.calteria.app.MatchRepository;
import com.calteria.app.SendCallback;
import com.calteria.app.FirebaseValueListener;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.LikeStatus;
import com.calteria.app.ClearChatEvent;
import com.calteria.app.R;
import com.calteria.app.MatchLike;
import com.calteria.app.UserUtils;
import androidx.core.app.ActivityCompat;
import com.calteria.app.PermissionChecker;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.CacheManager;
import com.calteria.app.ChatAdapter;
import com.calteria.app.AccountManager;
import com.calteria.app.UserBlockEvent;
import androidx.annotation.NonNull;
import com.calteria.app.ReportSheetDialog;
import com.calteria.app.ConfirmDialog;
import android.annotation.SuppressLint;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the record-audio listener for its RecordAudioView. It is also the click listener
 * handed to the view binding through createBinding, and it registers itself with
 * CoinManager.addVipChangeListener in initViews; it is removed again in onDestroy.
 */
public class ChatActivity extends BaseActivity<MessageChatViews> implements RecordAudioView.RecordAudioListener,
        CallEventListener, View.OnClickListener {
    /**
     * Tells parseIntent which class EXTRA_BEAN holds. createChatIntent chooses the value from the
     * bean's runtime type and, for some types, from the entrance.
     */
    public static final String EXTRA_BEAN_TYPE = "serile_bean_type";
    public static final String EXTRA_BEAN = "serile_bean";
    /**
     * One of the ENTRANCE_ constants, read into entrance. Many visibility rules, analytics event
     * names and helper predicates branch on this value.
     */
    public static final String EXTRA_ENTRANCE = "extra_entrance";
    /**
     * Read only in the ChatMessageBean branch of parseIntent, and only when the entrance is not
     * ENTRANCE_NOTIFICATION. It picks the noti_click analytics value: 5 when true, 1 otherwise.
     */
    public static final String EXTRA_IS_AUTO = "extra_isauto";

    /**
     * Entrance codes 1 to 15. isMatchEntrance groups 1, 2 and 5. isInstantChat groups 4, 6 and 7,
     * plus 8 when messageMode is 2. isSuperLikeEntrance groups 9 and 10.
     */
    public static final int ENTRANCE_ALL_MATCH = 1;

    public static final int ENTRANCE_INSTANT_MATCH = 2;

    public static final int ENTRANCE_SEND_GIFT = 3;

    public static final int ENTRANCE_CHAT_LIST = 4;

    /**
     * Also passed as the source argument to FeatureVideoChatActivity.startWithData, which makes it
     * count as a match entrance in isMatchEntrance.
     */
    public static final int VIDEO_CHAT_SOURCE = 5;

    public static final int ENTRANCE_NOTIFICATION = 6;

    public static final int ENTRANCE_FRIEND = 7;

    /**
     * Counts as instant chat in isInstantChat only when messageMode, which the bean branch of
     * parseIntent sets, equals 2.
     */
    public static final int ENTRANCE_INSTANT_FRIEND = 8;

    /**
     * 超级喜欢进入聊天入口
     */
    public static final int ENTRANCE_SUPER_LIKE = 9;

    /**
     * Counts as a super-like entrance in isSuperLikeEntrance, which makes toggleGiftPanel log the
     * gift panel under "super_like".
     */
    public static final int ENTRANCE_SUPER_LIKE_SECOND = 10;

    /**
     * With ENTRANCE_RANK_RICH, this makes every completed push log rank_rich_msg_success.
     */
    public static final int ENTRANCE_RANK_GIFT = 11;

    /**
     * createChatIntent maps a User bean to BEAN_TYPE_RANDOM only together with this entrance.
     */
    public static final int ENTRANCE_RANDOM = 12;

    /**
     * 系统消息
     */
    public static final int ENTRANCE_SYSTEM = 13;

    public static final int ENTRANCE_RANK_RICH = 14;

    /**
     * A User bean with this entrance becomes BEAN_TYPE_PARTY_USER_CARD. parseIntent also skips
     * loadPartnerInfo for this entrance and for ENTRANCE_SYSTEM.
     */
    public static final int ENTRANCE_PARTY_CARD = 15;
    /**
     * Each bean-type string selects one branch of parseIntent, and that branch casts EXTRA_BEAN to
     * the matching class. A mismatched pair therefore throws ClassCastException there.
     */
    public static final String BEAN_TYPE_SUPER_LIKE_SECOND_ROOT = "SuperLikeSecondRootBean";
    public static final String BEAN_TYPE_GIFT_RANK = "serile_bean_type_gift_rank";
    /**
     * Used only as the log tag when a gift send is refused because another one is still in flight.
     */
    public static final String CLASS_TAG = ChatActivity.class.getName();
    /**
     * Request codes 101 and 102 share one branch in onRequestPermissionsResult, which re-runs the
     * matching picker method once both results are granted. Code 103 is for audio recording, 104
     * for video chat, and 105 is the coin purchase started from the gift panel.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 102;
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    public static final int REQUEST_VIDEO_PERMISSION = 104;
    public static final int REQUEST_RECORD_PERMISSION = 103;
    public static final int REQUEST_GIFT_RECHARGE = 105;
    public static final String BEAN_TYPE_ALL_MATCH = "AllMatchBean";
    public static final String BEAN_TYPE_EACH_LIKE = "EachLikeMatchBean";
    public static final String BEAN_TYPE_MESSAGE = "MessageBean";
    public static final String BEAN_TYPE_RANDOM = "serile_bean_type_random";
    public static final String BEAN_TYPE_INSTANT_MATCH = "InstantMatchBean";
    public static final String BEAN_TYPE_MESSAGE_CHAT = "MessageChatBean";
    public static final String BEAN_TYPE_SYSTEM_MESSAGE = "SERILE_BEAN_TYPE_SYSTEM_MESSAGE";
    public static final String BEAN_TYPE_PARTY_USER_CARD = "serile_bean_type_party_user_card";
    /**
     * These values equal the string literals that toggleGiftPanel logs with the message_gift
     * event.
     */
    public static final String GIFT_SOURCE_INSTANT = "instant";
    public static final String GIFT_SOURCE_FRIEND = "friend";
    public static final String GIFT_SOURCE_SUPER_LIKE = "super_like";
    /**
     * Partner user id. It is -99999 for system messages and 0 until an intent is parsed.
     * parseIntent also copies it into UserUtils.NO_VALUE, and onDestroy resets that to -1.
     */
    public int partnerId;
    public String partnerName;
    public String partnerAvatarUrl;
    public String partnerGender;
    /**
     * Filled from the User's getDeviceToken in the User-based branches of parseIntent. Its only
     * use is in the RefreshDataEvent posted by sendOnlineNotice.
     */
    public String partnerCity;
    /**
     * The smaller id comes first, joined by an underscore, so selfId 7 with partnerId 12 and
     * selfId 12 with partnerId 7 both give "7_12". The key therefore does not depend on which side
     * is the local user.
     */
    public String roomId;
    /**
     * Partner profile. The EachLike, ChatMessageBean and system branches of parseIntent leave it
     * unset until loadPartnerInfo fills it. checkVideoChat, hideLoading2 and the profile menu all
     * behave differently while it is null.
     */
    public User matchBean;
    public int entrance;
    /**
     * Passed to updateTopicTip in setupViews to decide whether the match tip and topic prompt
     * start visible.
     */
    public boolean showMatchTip;
    /**
     * Query over the last 50 children of chatRef. Both database listeners are attached to this
     * object, so removal must go through the same reference.
     */
    public Query chatQuery;
    /**
     * Message mode forwarded with every server report. The existing note in parseIntent lists the
     * values the branches assign.
     */
    public int messageMode = 1;

    /**
     * Set when the gift icon is tapped while the keyboard is up. onKeyboardHidden then opens the
     * gift panel, and the end of the gift animation clears the flag.
     */
    public boolean pendingGift;

    public ProgressDialog progressDialog;
    /**
     * LikeStatus returned by fetchUserInfo. It is passed to UserCardActivity.launch, and its
     * target user becomes matchBean.
     */
    public LikeStatus roomInfo;
    public ChatAdapter messageAdapter;
    /**
     * Partner's last-online time in milliseconds, 0 until loadPartnerInfo succeeds. setupViews
     * hides the online label while it is 0.
     */
    public long lastOnlineTime;
    public OnlineTipDialog onlineTipDialog;
    public FirebaseValueListener valueListener;
    /**
     * Once true, the profile menu entry opens UserCardActivity by user id instead of with the
     * cached matchBean and roomInfo.
     */
    public boolean videoChatRequested;
    /**
     * Wrapper around chatChildListener. It is kept so that releaseListeners and onNewIntent can
     * remove the exact instance that was attached.
     */
    public ChildListenerHandle childListener;
    public TopicDialog topicDialog;
    public DatabaseReference chatRef;
    /**
     * Latest full snapshot of the 50-message query, stored on the UI thread. updateSeenCount and
     * clearChatHistory do nothing while it is null.
     */
    public DataSnapshot chatSnapshot;
    /**
     * True while checkVideoChat waits on the loading dialog for matchBean to arrive.
     */
    public boolean videoDialogShown;
    public int selfId;
    /**
     * Final panel heights in pixels for the add, emoji and gift panels, from DensityUtils.dp2px of
     * 92, 250 and 240. Each toggle animation scales toward or away from its value.
     */
    public int chatAddHeight = DensityUtils.dp2px(AppContext.getContext(), 92.0F);
    public int emojiHeight = DensityUtils.dp2px(AppContext.getContext(), 250.0F);
    public int giftHeight = DensityUtils.dp2px(AppContext.getContext(), 240.0F);
    /**
     * Animation-in-progress flags. Every toggle method returns at once while any of the three is
     * true, so only one panel animation runs at a time.
     */
    public boolean chatAddShowing = false;
    public boolean emojiShowing = false;
    public boolean giftShowing = false;
    /**
     * Set by the first send through sendOnlineNotice. After that, addChatMessage no longer reveals
     * onlineTipLayout and no further RefreshDataEvent is posted.
     */
    public boolean onlineTipShown = false;
    /**
     * Cancelable progress dialog created in initViews. setupViews makes cancelling it finish the
     * activity, and checkVideoChat and the block and unmatch actions reuse it.
     */
    public ProgressDialog loadingDialog;
    /**
     * True for a ChatMessageBean with readFlag 0 and a kind other than 2. It is one of the
     * conditions in shouldShowSeeCount.
     */
    public boolean fromNotification = false;
    public ChildEventListener chatChildListener = new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger2.d(" onCancelled");
        }

        @Override
        public void onChildAdded(final DataSnapshot chatSnapshot, String s) {
            if (binding.chatList == null) {
                return;
            }
            Logger2.d(" onChildAdded " + chatSnapshot.getKey());
            // Push keys reported as failed by sendListener are ignored, so a late echo of a failed
            // write never shows up.
            if (ignoredKeys.contains(chatSnapshot.getKey())) {
                return;
            }
            // Children that MessageSender cannot parse into a status return null and are skipped.
            final FirebaseDbMessageStatus status = MessageSender.parseMessageStatus(chatSnapshot);
            if (status == null) {
                return;
            }
            // Echo of a push made by this screen. List.remove returns true and drops one matching
            // entry only when the key is present, so each push is matched once before its state is
            // set to 0.
            if (pendingRandomKeys.remove(status.getRandomKey())) {
                PendingMessageManager.getInstance().removePending(chatSnapshot);
                status.setSendingState(0);
                addChatMessage(status);
            } else {
                // Own message with no pending key, such as history delivered on first attach. Its
                // leftover row in the unsent database is deleted off the main thread.
                if (status.getSender() == selfId) {
                    addChatMessage(status);

                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            //sender status
                            UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().deleteByKey(status.getRandomKey());
                        }
                    });
                } else {
                    // Partner message. When the last row is visible it is appended, which scrolls
                    // to the bottom; otherwise insertChatMessage updates the list without
                    // scrolling, so a user reading older messages is not pulled down.
                    if (((LinearLayoutManager) binding.chatList.getLayoutManager()).findLastVisibleItemPosition() == messageAdapter
                            .getItemCount() - 1) {
                        addChatMessage(status);
                    } else {
                        insertChatMessage(status);
                    }

                }

            }

            // Unread incoming message. A gift is queued in the adapter's pending gifts, the read
            // flag is set, and the message is written back to the same database node.
            if (status.getRecipient() == selfId && !status.isRead()) {
                if (status.getMessage() instanceof FirebaseDBGiftMessage) {
                    messageAdapter.addPendingGift((FirebaseDBGiftMessage) status
                            .getMessage());
                }
                //receiver status
                status.setRead(true);
                chatSnapshot.getRef().setValue(status.getMessage());
            }

            // Called for every child, so the loading dialog closes after the first one as long as
            // the account is ready.
            dismissLoadingWhenReady();
        }

        @Override
        public void onChildChanged(final DataSnapshot chatSnapshot, String s) {
            Logger2.d(" onChildChanged " + chatSnapshot.getKey());
            final FirebaseDbMessageStatus status = MessageSender.parseMessageStatus(chatSnapshot);
            if (status == null) {
                return;
            }

            addChatMessage(status);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            Logger2.d(" onChildMoved " + dataSnapshot.getKey());
        }

        @Override
        public void onChildRemoved(DataSnapshot chatSnapshot) {
            Logger2.d(" onChildRemoved " + chatSnapshot.getKey());
            try {
                final BaseFirebaseDatabaseMessage chat = chatSnapshot
                        .getValue(BaseFirebaseDatabaseMessage.class);
                if (!ignoredKeys.contains(chatSnapshot.getKey()) && messageAdapter != null) {
                    removeMessage(messageAdapter.getStatus(chat.getRandomKey()));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Keeps the latest query snapshot for updateSeenCount and clearChatHistory. An empty room
     * produces no onChildAdded, so the loading dialog is dismissed here instead.
     */
    public ValueEventListener chatValueListener = new ValueEventListener() {

        @Override
        public void onDataChange(@NonNull final DataSnapshot chatSnapshot) {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.this.chatSnapshot = chatSnapshot;
                    if (!chatSnapshot.getChildren().iterator().hasNext()) {
                        dismissLoadingWhenReady();
                    }
                }
            });
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };
    /**
     * Bridge handed to the ChatAdapter and to each SendCallback used for file uploads. Status
     * changes update the list row, and send requests push the message through sendMessageStatus.
     */
    public ChatCallback statusListener = new ChatCallback() {
        @Override
        public void onMessageStatusChanged(DbUnReadBean bean) {
            FirebaseDbMessageStatus status = FirebaseDbMessageStatus.create(bean);
            updateMessageStatus(status);
        }

        @Override
        public void onMessageSendRequested(DbUnReadBean bean) {
            sendMessageStatus(FirebaseDbMessageStatus.create(bean));
        }
    };
    /**
     * On failure, records the push key in ignoredKeys so that later echoes and completions for it
     * are skipped. It then marks the row with sending state 2, unless the adapter no longer has
     * the random key.
     */
    public PendingMessageManager.SendResultListener sendListener = new PendingMessageManager.SendResultListener() {
        @Override
        public void onSendResult(String key, String randomKey, boolean success) {
            if (!success) {
                AnalyticsHelper.trackWithValue(AppContext.getContext(), "message_send_fail", LanguageUtils.getLanguage());
                ignoredKeys.add(key);
                FirebaseDbMessageStatus status = messageAdapter.getStatus(randomKey);
                if (status == null) {
                    return;
                }
                status.setSendingState(2);
                updateMessageStatus(status);
            }
        }
    };
    public SoftKeyboardListener keyboardListener;
    /**
     * Push keys of failed sends. The list only grows for the life of the activity, and contains()
     * scans it linearly.
     */
    public List<String> ignoredKeys = new ArrayList<>();
    public boolean keyboardVisible;
    public boolean addPending;
    public boolean emojiPending;
    public boolean pendingCloseInput;
    /**
     * Random keys of pushes from this screen whose echo has not yet arrived. sendTextMessage,
     * sendMessageStatus, resendMessage and the gift sender each add one key per push.
     */
    public List<String> pendingRandomKeys = new ArrayList<>();
    public EmojiPagerAdapter emojiAdapter;
    @SuppressWarnings("FieldCanBeLocal")
    public boolean hasLoaded = false;
    /**
     * Added by dismissLoadingWhenReady while AccountManager is not ready. When it fires on a live
     * activity it runs hideLoading2.
     */
    public AccountManager.ReadyListener readyListener = new AccountManager.ReadyListener() {
        @Override
        public void onReady() {
            if (isFinishing()) {
                return;
            }
            hideLoading2();
        }
    };

    /**
     * Frame animation on the gift icon's background. It starts in initViews and stops in
     * onDestroy.
     */
    public AnimationDrawable giftAnimation;

    public static void startChat(Context context, Serializable object,
                                 int entrance) {
        // NEW_TASK is among the flags set by createChatIntent, so any Context, including a
        // non-activity one, can start the screen.
        context.startActivity(createChatIntent(context, object, entrance));
    }

    public static Intent createChatIntent(Context context, Serializable object,
                                          int entrance) {
        Intent intent = new Intent(context, ChatActivity.class);
        Logger2.i("adfsdffdf", "object : " + object);
        if (object instanceof MatchLike) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_INSTANT_MATCH);
        } else if (object instanceof MatchRecord) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_ALL_MATCH);
        } else if (object instanceof EachLikeBean) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_EACH_LIKE);
        } else if (object instanceof ChatMatchItem) {
            // A ChatMatchItem opened with ENTRANCE_SYSTEM becomes a system-message chat rather
            // than a normal message chat.
            if (entrance == ENTRANCE_SYSTEM) {
                intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_SYSTEM_MESSAGE);
            } else {
                intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_MESSAGE_CHAT);
            }
        } else if (object instanceof ChatMessageBean) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_MESSAGE);
        } else if (object instanceof SuperLikeSecondBean) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_SUPER_LIKE_SECOND_ROOT);
        } else if (object instanceof GiftRankBean) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_GIFT_RANK);
        } else if (entrance == ENTRANCE_RANDOM && object instanceof User) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_RANDOM);
        } else if (entrance == ENTRANCE_PARTY_CARD && object instanceof User) {
            intent.putExtra(EXTRA_BEAN_TYPE, BEAN_TYPE_PARTY_USER_CARD);
        }
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        intent.putExtra(EXTRA_BEAN, object);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the stack, which
        // then receives onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void initViews() {
        CoinManager.getInstance().addVipChangeListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, so the registration is
            // guarded.
            EventBus.getDefault().register(this);
        }
        loadingDialog = DialogUtils.showProgressDialog(ChatActivity.this, true, false);
        giftAnimation = (AnimationDrawable) binding.giftIv.getBackground();
        giftAnimation.start();
        parseIntent(getIntent());
        setupViews();
        // System chats get no coin refresh, gift list sync or keyboard listener, so the
        // pending-panel flags are never consumed there.
        if (!isSystemMessage()) {
            refreshGiftCoins();
            MatchRepository.syncGiftList();
            keyboardListener = SoftKeyboardListener.register(this, new SoftKeyboardListener.KeyboardCallback() {
                @Override
                public void onKeyboardShown(int height) {
                    keyboardVisible = true;
                    Logger2.i("SoftKeyBoardListener", "keyBoardShow");
                }

                @Override
                public void onKeyboardHidden(int height) {
                    keyboardVisible = false;
                    if (emojiPending) {
                        toggleEmojiPanel(true);
                    } else if (addPending) {
                        toggleAddPanel(true);
                    } else if (pendingGift) {
                        toggleGiftPanel(true);
                    } else if (pendingCloseInput) {
                        hideKeyboardAndPanels();
                    }
                    Logger2.i("SoftKeyBoardListener", "keyBoardHide");
                }
            });
        }
        giftSending = false;
        ThemeManager.getInstance().applyTheme(binding);
        binding.mGiftBrowser.setOnSendGiftListener(sendGiftListener);

        // Seeds the reward overlay from the stored lucky-bottle progress. A successful gift send
        // later replaces it with the server result.
        binding.mRewardOverlay.setLuckyBottleBean(UserUtils.getLuckyBottleProcess());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_layout;
    }

    @Override
    public String getPageName() {
        return "chat_activity";
    }

    @Override
    public MessageChatViews createBinding(View rootView, View.OnClickListener clickListener) {
        return new MessageChatViews(rootView, clickListener);
    }

    /**
     * Theme value 1 turns off the status bar handling; every other theme value keeps it on.
     */
    @Override
    public boolean isStatusBarEnabled() {
        //状态栏跟随主题变化
        return ThemeManager.getInstance().obtainHolder().getAppTheme() != 1;
    }

    /**
     * Called from initViews and again from onNewIntent. Fields that a branch does not assign keep
     * their previous values, so a reused instance can carry over values such as fromNotification
     * or matchBean.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // selfId comes from UserUtils.getCurrentUserStatus and is later used for roomId and as the
        // sender of every outgoing message.
        selfId = UserUtils.getCurrentUserStatus();
        String beanType = intent.getStringExtra(EXTRA_BEAN_TYPE);
        entrance = intent.getIntExtra(EXTRA_ENTRANCE, 0);

        Serializable bean = intent.getSerializableExtra(EXTRA_BEAN);
        boolean isAuto = intent.getBooleanExtra(EXTRA_IS_AUTO, false);

        // messageMode is sent with every MatchRepository.reportMessage call and drives isInstantChat and
        // getMessageLayoutType. The branches below set 1, 2, 4, 5, 7 or 8, or copy it from the
        // bean.
        if (BEAN_TYPE_INSTANT_MATCH.equals(beanType)) {
            // Instant match. It uses mode 2, shows the match tip, and shows the discount view only
            // when a special coin product exists.
            final MatchLike m = (MatchLike) bean;
            User mb = m.getUserLike();
            setMatchBean(mb);
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            messageMode = 2;
            showMatchTip = true;
            partnerGender = mb.getGender();
            binding.discountView.setVisibility(ProductManager.getInstance().getSpecialCoinProduct() == null ? View.GONE : View.VISIBLE);
            binding.discountView.setEntrance("entrance_coin_sale_instant");
            binding.discountView.setType(ProductManager.getInstance().getOfferType());
        } else if (BEAN_TYPE_ALL_MATCH.equals(beanType)) {
            final MatchRecord m = (MatchRecord) bean;
            User mb = m.getUser();
            setMatchBean(mb);
            // For an all-match record, the match tip is shown only when the record reports a new
            // user.
            showMatchTip = m.isNewUser();
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            messageMode = 1;
            partnerGender = mb.getGender();
        } else if (BEAN_TYPE_MESSAGE_CHAT.equals(beanType)) {
            final ChatMatchItem m = (ChatMatchItem) bean;
            User mb = m.getUser();
            setMatchBean(mb);
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            showMatchTip = false;
            messageMode = 1;

            // A friend entrance switches a ChatMatchItem chat to mode 2 and sets up the discount
            // view. A super-like entrance switches it to mode 4; every other entrance keeps mode
            // 1.
            if (ENTRANCE_FRIEND == entrance) {
                messageMode = 2;
                binding.discountView.setVisibility(ProductManager.getInstance().getSpecialCoinProduct() == null ? View.GONE : View.VISIBLE);
                binding.discountView.setEntrance("entrance_coin_sale_instant");
                binding.discountView.setType(ProductManager.getInstance().getOfferType());
            } else if (ENTRANCE_SUPER_LIKE == entrance) {
                messageMode = 4;
            }
            partnerGender = mb.getGender();
        } else if (BEAN_TYPE_EACH_LIKE.equals(beanType)) {
            // No User is available here, so matchBean stays unset until loadPartnerInfo.
            // notifyEachLike also updates the chat status on the server.
            final EachLikeBean eachLikeBean = (EachLikeBean) bean;
            partnerId = eachLikeBean.getPartnerId();
            partnerName = eachLikeBean.getPartnerName();
            partnerAvatarUrl = eachLikeBean.getAvatarUrl();
            partnerCity = eachLikeBean.getCity();
            messageMode = 1;
            showMatchTip = true;
            notifyEachLike(partnerId);
        } else if (BEAN_TYPE_MESSAGE.equals(beanType)) {
            final ChatMessageBean mb = (ChatMessageBean) bean;
            partnerId = mb.getPartnerId();
            partnerName = mb.getPartnerName();
            partnerAvatarUrl = mb.getAvatarUrl();
            partnerCity = mb.getCity();
            // The mode is copied from the bean. fromNotification is set only for readFlag 0 with a
            // kind other than 2.
            messageMode = mb.getMode();
            fromNotification = mb.getReadFlag() == 0 && mb.getKind() != 2;
            showMatchTip = false;
            if (ENTRANCE_NOTIFICATION != entrance) {
                if (isAuto) {
                    AnalyticsHelper.trackWithValue(AppContext.getContext(), "noti_click", "5");
                } else {
                    AnalyticsHelper.trackWithValue(AppContext.getContext(), "noti_click", "1");
                }
            }
        } else if (BEAN_TYPE_SUPER_LIKE_SECOND_ROOT.equals(beanType)) {
            final SuperLikeSecondBean superLikeBean = (SuperLikeSecondBean) bean;
            User mb = superLikeBean.getUser();
            setMatchBean(mb);
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            messageMode = 1;
            showMatchTip = false;
        } else if (BEAN_TYPE_GIFT_RANK.equals(beanType)) {
            final GiftRankBean giftBean = (GiftRankBean) bean;
            User mb = giftBean.getUser();
            setMatchBean(mb);
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            // Gift rank chats use mode 1 when isBlockedId is true for the partner and mode 5
            // otherwise. Mode 5 makes getMessageLayoutType return 2.
            if (UserUtils.isBlockedId(partnerId)) {
                messageMode = 1;
            } else {
                messageMode = 5;
            }
        } else if (BEAN_TYPE_RANDOM.equals(beanType)) {
            final User mb = (User) bean;
            setMatchBean(mb);
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            showMatchTip = true;
            messageMode = 2;
        } else if (BEAN_TYPE_SYSTEM_MESSAGE.equals(beanType)) {
            final ChatMatchItem mb = (ChatMatchItem) bean;
            // System chat with a fixed partner id. For any selfId above -99999, roomId becomes
            // "-99999_" followed by selfId, for example "-99999_42".
            partnerId = -99999;
            partnerName = getString(R.string.app_name);
            partnerAvatarUrl = null;
            partnerCity = null;
            showMatchTip = false;
            messageMode = 8;
        } else if (BEAN_TYPE_PARTY_USER_CARD.equals(beanType)) {
            final User mb = (User) bean;
            setMatchBean(mb);
            partnerId = mb.getId();
            partnerName = mb.getUsername();
            partnerAvatarUrl = mb.getPicture();
            partnerCity = mb.getDeviceToken();
            showMatchTip = false;
            messageMode = 7;
        }
        // Published in UserUtils.NO_VALUE while this screen is open; onDestroy sets it back to -1.
        UserUtils.NO_VALUE = partnerId;
        // System and party-card chats skip the profile fetch. For party cards, matchBean is
        // already set from the User bean.
        if (entrance != ENTRANCE_SYSTEM && entrance != ENTRANCE_PARTY_CARD) {
            loadPartnerInfo(partnerId);
        }
    }

    /**
     * Opens the gallery directly below API 23, or when both checked permissions are granted.
     * Otherwise it requests permissions, and onRequestPermissionsResult calls this method again
     * after a grant. Any throwable falls back to openGalleryFallback.
     */
    private void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ResourceUtils.checkSelfPermission(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ResourceUtils.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.openGallery(this, 0);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, REQUEST_STORAGE_PERMISSION);
                }
            } else {
                ImagePicker.openGallery(this, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                ImagePicker.openGalleryFallback(this, 0);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * Tries the camera first. If that throws, it falls back to the gallery and then to
     * openGalleryFallback, printing each failure and swallowing it.
     */
    private void requestCameraPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ResourceUtils.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ResourceUtils.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.openCamera(this, 0);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            } else {
                ImagePicker.openCamera(this, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                ImagePicker.openGallery(this, 0);
            } catch (Throwable e2) {
                e2.printStackTrace();
                try {
                    ImagePicker.openGalleryFallback(this, 0);
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            }
        }

    }

    /**
     * Runs from initViews and onNewIntent. Each call creates a new adapter and a new query and
     * attaches fresh listener wrappers.
     */
    private void setupViews() {
        // System chats keep the bottom bar but hide the gift, voice and more buttons.
        if (isSystemMessage()) {
            binding.bottomControlLayout.setVisibility(View.VISIBLE);
            binding.giftIv.setVisibility(View.GONE);
            binding.voice.setVisibility(View.GONE);
            binding.moreIv.setVisibility(View.GONE);
        }
        // Taps on the list outside any item close the keyboard and collapse an open panel.
        binding.chatList.setOuterClickListner(new NoInterruptClickRecyclerView.OnOuterClickListener() {
            @Override
            public void onOuterClick() {
                hideKeyboardAndPanels();
            }
        });
        binding.mRecordAudioView.setRecordAudioListener(this);
        // The Send action builds a text message with a fresh id, selfId as sender and the server
        // time. Type 0 is text; elsewhere image uses 1, voice 2 and gift 3.
        binding.chatEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.chatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = binding.chatEditText.getText()
                            .toString().trim();
                    FirebaseDBTextMessage textMessage = new FirebaseDBTextMessage(
                            IdGenerator.nextId(), selfId,
                            partnerId,
                            AccountManager.getInstance().getServerTime(),
                            0, false,
                            -100,
                            content);

                    sendTextMessage(textMessage);
                    AnalyticsHelper.track(AppContext.getContext(), "message_inputbox");
                    return true;
                }
                return false;
            }
        });

        // The list's bottom edge moves when the keyboard or a panel resizes the window. Scrolling
        // then keeps the newest message in view.
        binding.chatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                if (binding != null && binding.chatList != null) {
                    if (bottom != oldBottom) {
                        scrollToBottom();
                    }
                }
            }
        });

        // Focusing the text field collapses all panels at once, without animation, so they do not
        // stay open under the keyboard.
        binding.chatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideAllPanels();
                }
            }
        });

        // Equal ids fall into the else branch, which gives the same result.
        if (selfId < partnerId) {
            roomId = selfId + "_" + partnerId;
        } else {
            roomId = partnerId + "_" + selfId;
        }


        binding.userName.setText(partnerName);

        // Shows the remaining count and adds 20 dp of bottom padding so the badge does not cover
        // the last message.
        if (shouldShowSeeCount()) {
            binding.see_message_Count.setVisibility(View.VISIBLE);
            binding.see_message_Count.setText(
                    UserUtils.getSeeMessageCount() + "");
            binding.chatList.setPadding(0, 0, 0, DensityUtils.dp2px(AppContext.getContext(), 20.0F));
        } else {
            binding.see_message_Count.setVisibility(View.GONE);
        }

        // The last-online label appears only for VIP users once lastOnlineTime has been loaded;
        // loadPartnerInfo refreshes it later.
        if (!CoinManager.getInstance().isVip() || lastOnlineTime == 0) {
            binding.onlineLastTime.setVisibility(View.GONE);
        } else {
            binding.onlineLastTime.setVisibility(View.VISIBLE);
            binding.onlineLastTime.setText(TimeUtils.formatOnlineSince(lastOnlineTime));
        }

        // Both adapter panel callbacks simply close the keyboard and any open panel.
        messageAdapter = new ChatAdapter(this, partnerId, partnerAvatarUrl, roomId, new PanelCallback() {
            @Override
            public void onPanelAction(String action) {
                hideKeyboardAndPanels();
            }

            @Override
            public void onPanelDismiss() {
                hideKeyboardAndPanels();
            }
        }, statusListener);
        messageAdapter.setVip(UserUtils.isPremiumUser(getMatchBean()));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.chatList.setLayoutManager(linearLayoutManager);
        binding.chatList.setAdapter(messageAdapter);
        // A null item animator disables add, remove and change animations, so frequent status
        // updates replace rows without visual transitions.
        binding.chatList.setItemAnimator(null);

        // PendingMessageManager holds a single listener, so the most recent setupViews call
        // receives every send result.
        PendingMessageManager.getInstance().setSendListener(sendListener);
        updateTopicTip(showMatchTip);

        childListener = new ChildListenerHandle(chatChildListener);
        valueListener = new FirebaseValueListener(chatValueListener);
        // Only the last 50 children are loaded, and the value listener sees the same 50 that the
        // child listener does.
        chatRef = ChatDatabase.getReference2(1).child(roomId);
        chatQuery = chatRef.limitToLast(50);
        chatQuery.addValueEventListener(valueListener);
        chatQuery.addChildEventListener(childListener);
        // Cancelling the initial loading dialog leaves the screen. checkVideoChat clears this
        // listener when it reuses the dialog.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        setupEmojiPanel();
        // The video button appears only when isBlockedId is true for the partner and either the
        // local user is popular or the feature is enabled for matchBean.
        binding.videoChatIv.setVisibility((AppConfigManager.isPopularUser() || AppConfigManager.isFeatureEnabled(getMatchBean())) && UserUtils.isBlockedId(partnerId) ? View.VISIBLE : View.GONE);
    }

    /**
     * Detaching by wrapper needs the current chatQuery. Nulling the wrappers makes a second call,
     * such as onDestroy after a block, skip removal.
     */
    private void releaseListeners() {
        if (childListener != null) {
            chatQuery.removeEventListener(childListener);
        }
        if (valueListener != null) {
            chatQuery.removeEventListener(valueListener);
        }
        childListener = null;
        valueListener = null;
        statusListener = null;
        chatChildListener = null;
        chatValueListener = null;
    }

    /**
     * Unread loading and dialog dismissal wait until AccountManager reports ready; until then,
     * readyListener is queued.
     */
    private void dismissLoadingWhenReady() {
        if (AccountManager.getInstance().isReady()) {
            hideLoading2();
        } else {
            AccountManager.getInstance().addReadyListener(readyListener);
        }
    }

    private void notifyEachLike(final int partnerId) {
        MatchRepository.updateChatStatus(partnerId);
    }

    private void onMenuItemSelected(final ReportPayload<Integer, String, Integer> item) {
        // item.first is the id that showMoreMenu assigned: 0 profile, 1 report, 2 clear history, 3
        // block, 4 unmatch.
        switch (item.first) {
            case 0:
                // Without matchBean, or after one card launch, the profile opens by user id.
                // Otherwise the cached user and room info are passed, and the flag is set.
                if (getMatchBean() == null || videoChatRequested) {
                    UserCardActivity.launchWithUserId(this, null, partnerId,
                            3, isSuperLikeOrInstant());
                } else {
                    UserCardActivity.launch(this, getMatchBean(), getRoomInfo(), -1,
                            3, isSuperLikeOrInstant());
                    setVideoChatRequested(true);
                }
                break;
            case 1:
                // A chosen reason is logged, and the evidence upload screen opens with the partner
                // id and the reason index as strings.
                DialogUtils.showReportReasonDialog(this, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
                    @Override
                    public void onItemSelected(ReportPayload<Integer, String, Integer> item) {
                        logReportReason(item.first);
                        ReportParamsBean bean = new ReportParamsBean();
                        bean.setReportUserId(partnerId + "");
                        bean.setType(item.first + "");
                        UploadEvidenceActivity.start(ChatActivity.this, bean);
                        AnalyticsHelper.track(AppContext.getContext(), "message_report");
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsHelper.track(ChatActivity.this, "report_close");
                    }
                })
                        .show(getSupportFragmentManager(), null);
                break;
            case 2:
                AnalyticsHelper.track(AppContext.getContext(), "message_clearchathistory");
                // Clearing runs only after the user confirms. clearChatHistory then wipes the list
                // and updates the stored messages.
                new ConfirmDialog.ConfirmDialogBuilder(ChatActivity.this)
                        .setTitle(getString(R.string.text_chat_history_clear))
                        .setMessage(String.format(getString(R.string.text_history_clear_msg),
                                partnerName))
                        .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                clearChatHistory();
                                AnalyticsHelper.track(AppContext.getContext(), "message_clearchathistory_ok");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsHelper.track(AppContext.getContext(), "message_clearchathistory_cancel");
                            }
                        }).build().show();


                break;
            case 3:

                AnalyticsHelper.track(AppContext.getContext(), "message_add_to_blacklist");
                new ConfirmDialog.ConfirmDialogBuilder(ChatActivity.this)
                        .setTitle(getString(R.string.add_to_block))
                        .setMessage(getString(R.string.add_to_block_content, partnerName))
                        .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                blockUser();
                                AnalyticsHelper.track(AppContext.getContext(), "message_add_to_blacklist_ok");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsHelper.track(AppContext.getContext(), "message_add_to_blacklist_cancel");
                            }
                        }).build().show();

                break;
            case 4:
                AnalyticsHelper.track(AppContext.getContext(), "message_cancelmatch");
                new ConfirmDialog.ConfirmDialogBuilder(ChatActivity.this)
                        .setTitle(getString(R.string.text_are_you_sure_to_unmatch))
                        .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                unmatchUser();
                                AnalyticsHelper.track(AppContext.getContext(), "message_cancelmatch_ok");

                            }

                            @Override
                            public void onCancel() {
                                AnalyticsHelper.track(AppContext.getContext(), "message_cancelmatch_cancel");

                            }
                        }).build().show();

                break;

        }
    }

    /**
     * Reason indexes 0 to 5 each map to one analytics event; any other index logs nothing.
     */
    private void logReportReason(int reason) {
        switch (reason) {
            case 0:
                AnalyticsHelper.track(ChatActivity.this, "report_fake_profile_information_photos");
                break;
            case 1:
                AnalyticsHelper.track(ChatActivity.this, "report_advertiser_spam");
                break;
            case 2:
                AnalyticsHelper.track(ChatActivity.this, "report_pornography_harassment");
                break;
            case 3:
                AnalyticsHelper.track(ChatActivity.this, "report_personal_attack_unfriendly_content");
                break;
            case 4:
                AnalyticsHelper.track(ChatActivity.this, "report_politically_sensitive");
                break;
            case 5:
                AnalyticsHelper.track(ChatActivity.this, "report_other");
                break;
        }
    }

    /**
     * Shows the shared loading dialog during the call. On success it records the partner as
     * dismissed, posts UserBlockEvent, detaches listeners, clears the list and finishes. On
     * failure only the dialog closes.
     */
    private void blockUser() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = DialogUtils.showProgressDialog(ChatActivity.this,
                    false, false);
        }
        MatchRepository.blockUser(partnerId,
                new MatchRepository.ResultCallback2<ApiResponse>() {

                    @Override
                    public void onResult(boolean success, ApiResponse data) {
                        loadingDialog.dismiss();
                        if (success) {
                            UserUtils.addDismissedId(partnerId);
                            EventBus.getDefault().post(new UserBlockEvent(partnerId));
                            releaseListeners();
                            messageAdapter.clearAll();
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.success), Toast.LENGTH_SHORT)
                                    .show();
                            finish();
                        }
                    }
                });

    }

    /**
     * Follows the same success path as blockUser, including posting UserBlockEvent, but calls
     * MatchRepository.unmatch instead.
     */
    private void unmatchUser() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = DialogUtils.showProgressDialog(ChatActivity.this,
                    false, false);
        }
        MatchRepository.unmatch(partnerId, (success, data) -> {
            loadingDialog.dismiss();
            if (success) {
                UserUtils.addDismissedId(partnerId);
                EventBus.getDefault().post(new UserBlockEvent(partnerId));
                releaseListeners();
                messageAdapter.clearAll();
                Toast.makeText(AppContext.getContext(),
                        getString(R.string.success), Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        });

    }

    /**
     * Collapses all three panels at once by setting their heights to 0 and hiding them, so the
     * next toggle animation grows from zero.
     */
    private void hideAllPanels() {
        if (binding.emojiLayout != null) {
            LinearLayout.LayoutParams emojiParams = (LinearLayout.LayoutParams) binding.emojiLayout
                    .getLayoutParams();
            emojiParams.height = 0;
            binding.emojiLayout.setLayoutParams(emojiParams);
            LinearLayout.LayoutParams addParams = (LinearLayout.LayoutParams) binding.chatAddLayout
                    .getLayoutParams();
            addParams.height = 0;
            binding.chatAddLayout.setLayoutParams(addParams);
            LinearLayout.LayoutParams giftParams = (LinearLayout.LayoutParams) binding.mGiftBrowser
                    .getLayoutParams();
            giftParams.height = 0;
            binding.mGiftBrowser.setLayoutParams(giftParams);
            binding.emojiLayout.setVisibility(View.GONE);
            binding.chatAddLayout.setVisibility(View.GONE);
            binding.mGiftBrowser.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the match tip and topic prompt. The tip text uses "him" only for gender
     * "male" and "her" for any other non-empty value; an empty gender selects the neutral strings.
     */
    private void updateTopicTip(boolean show) {
        if (binding.firstLayout == null) {
            return;
        }
        if (show) {
            // VIP users never see firstLayout, though the topic layout is still shown.
            if (CoinManager.getInstance().isVip()) {
                binding.firstLayout.setVisibility(View.GONE);
            } else {
                binding.firstLayout.setVisibility(View.VISIBLE);
            }
            binding.topicLayout.setVisibility(View.VISIBLE);
            String title;
            if (TextUtils.isEmpty(partnerGender)) {
                title = getResources().getString(R.string.you_match_with_herorshe);
            } else {
                Resources resources = getResources();
                String pronoun = resources.getString(partnerGender.equals("male")
                        ? R.string.him : R.string.her);
                title = resources.getString(R.string.you_match_with_s, pronoun);
            }
            binding.tip_title.setText(title);
            String content;
            if (TextUtils.isEmpty(partnerGender)) {
                content = getResources().getString(R.string.chat_tip_text);
            } else {
                Resources resources = getResources();
                String pronoun = resources.getString(partnerGender.equals("male")
                        ? R.string.him : R.string.her);
                content = resources.getString(R.string.chat_tip_text_sep, pronoun);
            }
            binding.tip_content.setText(content);
            Glide.with(this).load(partnerAvatarUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.user)
                            .error(R.drawable.user).dontAnimate())
                    .into(binding.mFriendTipIv);
            // The decorative background gets its height only after layout, because
            // topic_content_layout reports 0 until it has been measured.
            binding.right_left_bg_layout.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.right_left_bg_layout != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.right_left_bg_layout
                                .getLayoutParams();
                        layoutParams.height = binding.topic_content_layout.getHeight();
                        binding.right_left_bg_layout.setLayoutParams(layoutParams);
                    }
                }
            });
        } else {
            // Hiding checks visibility first, so repeated calls from addChatMessage do not set
            // GONE again.
            if (binding.firstLayout.getVisibility() == View.VISIBLE) {
                binding.firstLayout.setVisibility(View.GONE);
            }
            if (binding.topicLayout.getVisibility() == View.VISIBLE) {
                binding.topicLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setupEmojiPanel() {
        // The emoji pager is created only once per activity, even though onClick calls this on
        // every emoji tap.
        if (emojiAdapter != null) {
            return;
        }
        emojiAdapter = new EmojiPagerAdapter(ChatActivity.this);
        binding.emojiVp.setAdapter(emojiAdapter);
        emojiAdapter.setListener(new EmojiPagerAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(String emoji) {
                // "del" sends a backspace key event to the text field. A key equal to the
                // localized send label sends the trimmed text. Anything else is appended as typed.
                if ("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    binding.chatEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else if (getString(R.string.send).equals(emoji)) {
                    FirebaseDBTextMessage textMessage = new FirebaseDBTextMessage(
                            IdGenerator.nextId(), selfId,
                            partnerId,
                            AccountManager.getInstance().getServerTime(),
                            0, false,
                            -100, binding.chatEditText.getText()
                            .toString().trim());
                    sendTextMessage(textMessage);
                } else {
                    binding.chatEditText.append(emoji);
                }
            }
        });

        binding.emojiVp.setCurrentItem(0);
        emojiAdapter.setupIndicator(binding.emojiVp, binding.circleIndexLl);
    }

    /**
     * Releases the keyboard listener, which is never registered in system chats, and the gift
     * browser's resources.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (keyboardListener != null) {
            keyboardListener.release();
        }
        if (binding.mGiftBrowser != null) {
            binding.mGiftBrowser.release();
        }
    }

    @Override
    public boolean onRecordError() {
        binding.audio_layout.setVisibility(View.GONE);
        binding.mRecordAudioView.setText(R.string.chat_audio_tip);
        return false;
    }

    @Override
    public boolean onRecordFinished(String audioPath) {
        binding.audio_layout.setVisibility(View.GONE);
        binding.mRecordAudioView.setText(R.string.chat_audio_tip);

        File audioFile = new File(audioPath);
        if (!audioFile.exists()) {
            return false;
        }
        int duration = AudioUtils.getDuration(audioPath);
        if (duration > 0) {
            final FirebaseDBVoiceMessage d = new FirebaseDBVoiceMessage(
                    IdGenerator.nextId(),
                    selfId, partnerId,
                    AccountManager.getInstance().getServerTime(),
                    2, false,
                    -100, null,
                    duration);
            FirebaseDbMessageStatus status = FirebaseDbMessageStatus.create(d,
                    0, audioFile.getAbsolutePath());
            addChatMessage(status);
            ImageFileUtils.uploadChatFile(d, audioFile, roomId,
                    new SendCallback(statusListener));
            AnalyticsHelper.track(AppContext.getContext(), "message_hold_to_talk");
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.handleActivityResult(requestCode, resultCode, data, ChatActivity.this,
                new ImagePickCallback() {
                    @Override
                    public void onImagesPicked(@NonNull final List<File> mediaFiles,
                                               ImagePicker.ImageResult imageResult, int source) {
                        final String outputPath = ImageFileUtils.createWebpPath();
                        AsyncTask<File, Void, Object[]> saveTask = new AsyncTask<File, Void, Object[]>() {
                            @Override
                            public Object[] doInBackground(File... params) {
                                return ImageFileUtils.saveAndGetSize(mediaFiles.get(0),
                                        outputPath);
                            }

                            @Override
                            public void onPostExecute(Object[] result) {
                                // A null result, or a missing output file, drops the pick without
                                // any message to the user.
                                if (result == null) {
                                    return;
                                }
                                File outputFile = (File) result[0];
                                if (outputFile == null || !outputFile.exists()) {
                                    return;
                                }
                                final FirebaseDBImageMessage d = new FirebaseDBImageMessage(
                                        IdGenerator.nextId(),
                                        selfId,
                                        partnerId,
                                        AccountManager.getInstance().getServerTime(),
                                        1,
                                        false, -100, null,
                                        (Integer) result[1], (Integer) result[2]);
                                FirebaseDbMessageStatus status = FirebaseDbMessageStatus.create(d,
                                        0, outputFile.getAbsolutePath());
                                addChatMessage(status);
                                ImageFileUtils.uploadChatFile(d, outputFile,
                                        roomId,
                                        new SendCallback(statusListener));
                            }
                        };
                        saveTask.execute(mediaFiles.get(0));
                    }

                    @Override
                    public void onPickFailed(Exception e, ImagePicker.ImageResult imageResult, int source) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                R.string.image_not_found, Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onPickCancelled(ImagePicker.ImageResult imageResult, int source) {

                    }
                });

        // The gift-panel purchase is logged here only when it returns RESULT_OK.
        if (requestCode == REQUEST_GIFT_RECHARGE && resultCode == Activity.RESULT_OK) {
            AnalyticsHelper.track(AppContext.getContext(), "message_gift_recharge_success");
        }
    }

    @Override
    public void onBackPressed() {
        checkLeaveRoom();
        if (hideOpenPanels()) {
            return;
        }
        super.onBackPressed();
        AnalyticsHelper.track(AppContext.getContext(), "message_back");
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back) {
            checkLeaveRoom();
            finish();
            AnalyticsHelper.track(AppContext.getContext(), "message_back");
        } else if (id == R.id.iv_more) {
            showMoreMenu();
            AnalyticsHelper.track(AppContext.getContext(), "message_more");
        } else if (id == R.id.voice) {
            // Swaps the text field and the record button. The icon shows the keyboard while
            // recording is available and the microphone otherwise.
            hideKeyboardAndPanels();
            binding.chatEditText.setVisibility(binding.mRecordAudioView
                    .getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            binding.mRecordAudioView.setVisibility(binding.mRecordAudioView
                    .getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            binding.mRecordAudioView.setText(R.string.chat_audio_tip);

            binding.voice
                    .setImageResource(binding.mRecordAudioView.getVisibility() == View.VISIBLE ? R.drawable.chat_input_icon_keyboard
                            : R.drawable.chat_input_icon_voice);

            if (binding.mRecordAudioView.getVisibility() == View.VISIBLE) {
                AnalyticsHelper.track(AppContext.getContext(), "message_voice");
            } else {
                AnalyticsHelper.track(AppContext.getContext(), "message_keyboard");
            }

        } else if (id == R.id.emoji) {

            binding.chatAddLayout.setVisibility(View.GONE);
            binding.chatEditText.setVisibility(View.VISIBLE);
            binding.mRecordAudioView.setVisibility(View.GONE);
            binding.mGiftBrowser.setVisibility(View.GONE);
            binding.voice
                    .setImageResource(binding.mRecordAudioView.getVisibility() == View.VISIBLE ? R.drawable.chat_input_icon_keyboard
                            : R.drawable.chat_input_icon_voice);

            // With the keyboard up, emojiPending defers opening until onKeyboardHidden. Otherwise
            // the panel toggles, opening only if it is currently GONE.
            if (keyboardVisible) {
                emojiPending = true;
                SoftInputUtil.hideKeyboardInWindow(this);
            } else {
                toggleEmojiPanel(binding.emojiLayout.getVisibility() == View.GONE);
            }

            setupEmojiPanel();

            AnalyticsHelper.track(AppContext.getContext(), "message_emoji");
        } else if (id == R.id.add) {
            binding.emojiLayout.setVisibility(View.GONE);
            binding.mGiftBrowser.setVisibility(View.GONE);
            // Same deferral as the emoji button, through addPending and toggleAddPanel.
            if (keyboardVisible) {
                addPending = true;
                SoftInputUtil.hideKeyboardInWindow(this);
            } else {
                toggleAddPanel(binding.chatAddLayout.getVisibility() == View.GONE);
            }
            AnalyticsHelper.track(AppContext.getContext(), "message_add");
        } else if (id == R.id.iv_gift) {
            binding.chatAddLayout.setVisibility(View.GONE);
            binding.emojiLayout.setVisibility(View.GONE);
            // Same deferral through pendingGift. Unlike the other two buttons, no analytics event
            // is logged here, because toggleGiftPanel logs when it opens.
            if (keyboardVisible) {
                pendingGift = true;
                SoftInputUtil.hideKeyboardInWindow(this);
            } else {
                toggleGiftPanel(binding.mGiftBrowser.getVisibility() == View.GONE);
            }
        } else if (id == R.id.photo_from_gallery) {
            // When isLockedId is true for the partner, media and video entry points show a toast
            // and stop before any permission request.
            if (UserUtils.isLockedId(partnerId)) {
                Toast.makeText(getApplicationContext(),
                        R.string.unchatable_tip, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            AnalyticsHelper.track(AppContext.getContext(), "message_photo");
            requestStoragePermission();
        } else if (id == R.id.photo_from_camera) {
            if (UserUtils.isLockedId(partnerId)) {
                Toast.makeText(getApplicationContext(),
                        R.string.unchatable_tip, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            AnalyticsHelper.track(AppContext.getContext(), "message_camera");
            requestCameraPermission();
        } else if (id == R.id.top_layout) {
            hideKeyboardAndPanels();
        } else if (id == R.id.video_chat) {
            AnalyticsHelper.track(AppContext.getContext(), "message_video_chat");
            if (UserUtils.isLockedId(partnerId)) {
                Toast.makeText(getApplicationContext(),
                        R.string.unchatable_tip, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // Video chat asks for the launcher's permission set first; onRequestPermissionsResult
            // calls checkVideoChat once both results are granted.
            if (!PermissionChecker.hasPermissions(this, ActivityLauncher.PERMISSIONS)) {
                requestPermissions(ActivityLauncher.PERMISSIONS, REQUEST_VIDEO_PERMISSION);
            } else {
                checkVideoChat();
            }
        } else if (id == R.id.chat_add_layout) {
        } else if (id == R.id.message_state_btn) {
            // Action codes 407 and 408 tell the purchase screen which prompt was tapped.
            binding.firstLayout.setVisibility(View.GONE);
            openBillingEntrance("entrance_message_state", 407);
            AnalyticsHelper.track(AppContext.getContext(), "message_state_click");
        } else if (id == R.id.online_tip_btn) {
            openBillingEntrance("entrance_message_online_tip", 408);
            AnalyticsHelper.track(AppContext.getContext(), "message_onlinestate_click");
            binding.onlineTipLayout.setVisibility(View.GONE);
        } else if (id == R.id.topic_btn) {
            AnalyticsHelper.track(AppContext.getContext(), "get_topic_click");
            showTopicDialog();
        }
    }

    /**
     * The topic dialog is created and attached once, then reopened on later taps.
     */
    private void showTopicDialog() {
        if (topicDialog == null) {
            topicDialog = new TopicDialog();
            topicDialog.attachTo(this);
        }
        topicDialog.open();
    }

    /**
     * Sends the chosen topic as an ordinary text message, so all the rules of sendTextMessage
     * apply, then closes the dialog.
     */
    public void sendTopicMessage(String topic) {
        sendTextMessage(new FirebaseDBTextMessage(IdGenerator.nextId(), selfId, partnerId,
                AccountManager.getInstance().getServerTime(), 0, false, -100, topic));
        if (topicDialog != null) {
            topicDialog.dismiss();
        }
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        // Cleanup order: stop VIP callbacks and EventBus delivery, detach the database listeners,
        // and then reset the adapter's loaded flag and UserUtils.NO_VALUE.
        super.onDestroy();
        CoinManager.getInstance().removeVipChangeListener(this);
        EventBus.getDefault().unregister(this);
        releaseListeners();
        if (messageAdapter != null) {
            messageAdapter.resetLoaded();
        }
        UserUtils.NO_VALUE = -1;

        AppStateManager.getInstance().release();
        if (giftAnimation != null) {
            giftAnimation.stop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (chatQuery != null && childListener != null) {
                chatQuery.removeEventListener(childListener);
            }
            if (chatQuery != null && valueListener != null) {
                chatQuery.removeEventListener(valueListener);
            }
            parseIntent(intent);
            setupViews();
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A non-empty message at the end opens the dialog that links to system permission
        // settings. When the system would still show a rationale for both permissions, nothing is
        // shown.
        String message = "";
        if (requestCode == REQUEST_VIDEO_PERMISSION) {
            // Both of the first two results must be granted, so the results must contain at least
            // two entries.
            if (grantResults.length > 0) {
                boolean audioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (audioPermission && cameraPermission) {
                    checkVideoChat();
                } else if (shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[0])
                        && shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[1])) {
                } else {
                    message = PermissionChecker.getPermissionTip();
                }
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION || requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0) {
                // Both requested permissions must be granted. The picker method that made the
                // request is then run again, and it now takes its direct path.
                boolean storagePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (storagePermission && cameraPermission) {
                    if (requestCode == REQUEST_CAMERA_PERMISSION) {
                        requestCameraPermission();
                    } else {
                        requestStoragePermission();
                    }
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                } else {
                    message = PermissionChecker.getStoragePermissionTip();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please give permission"
                        , Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_RECORD_PERMISSION) {
            // For recording, only a denial without a pending rationale leads to the settings
            // dialog; a grant needs no action, because recording starts on the next press.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                message = AppContext.getContext().getString(R.string.audio_access_permission_tip);
            }
        }

        if (!TextUtils.isEmpty(message)) {
            DialogUtils.showOpenPermissionDialog(this, message);
        }
    }

    @Override
    public void onVipChanged(boolean isOfflineMessage,
                                     boolean isOnline) {
        if (binding.onlineLastTime == null) {
            return;
        }
        if (isOfflineMessage && ActivityUtils.isActivityAlive(this)) {
            if (onlineTipDialog == null) {
                onlineTipDialog = new OnlineTipDialog(this);
            }
            if (!onlineTipDialog.isShowing()) {
                onlineTipDialog.show();
            }
            binding.onlineLastTime.setVisibility(View.VISIBLE);
            binding.onlineLastTime.setText(TimeUtils.formatOnlineSince(lastOnlineTime));
            binding.see_message_Count.setVisibility(View.GONE);
            binding.chatList.setPadding(0, 0, 0, 0);
        } else {
            binding.onlineLastTime.setVisibility(View.GONE);
        }
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }

    }

    public boolean isInstantChat() {
        // Entrances 4, 6 and 7 always count as instant. Entrance 8 counts only in mode 2. This
        // result picks analytics names, the online notice and layout type 2.
        return entrance == ENTRANCE_NOTIFICATION || entrance == ENTRANCE_CHAT_LIST || entrance == ENTRANCE_FRIEND
                || (entrance == ENTRANCE_INSTANT_FRIEND && messageMode == 2);
    }

    public boolean isMatchEntrance() {
        return entrance == ENTRANCE_ALL_MATCH || entrance == ENTRANCE_INSTANT_MATCH
                || entrance == VIDEO_CHAT_SOURCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceStore.getBooleanOr(AppContext.getContext(),
                "key_show_temp_offer", false)) {
            binding.discountView.showTempOffer();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping this key keeps the support FragmentManager from restoring fragments when the
        // activity is recreated.
        outState.remove("android:support:fragments");
    }

    public void checkLeaveRoom() {
        // Starts HomeActivity when none is in the stack, so leaving a chat opened from a
        // notification still returns to the app's home screen.
        boolean hasHome = ActivityStackManager.getInstance().hasHomeActivity();
        if (!hasHome) {
            HomeActivity.start(this);
        }
    }

    @Override
    public boolean canStartRecord() {
        if (ResourceUtils.checkSelfPermission(ChatActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            binding.audio_layout.setVisibility(View.GONE);
            binding.mRecordAudioView.setText(R.string.chat_audio_tip);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    public LikeStatus getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(LikeStatus roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public String createFilePath() {
        messageAdapter.stopPlayingState();
        binding.audio_layout.setVisibility(View.VISIBLE);
        binding.mRecordAudioView
                .setText(R.string.chat_complete_tip);

        File audioFile = ImageFileUtils
                .getOrCreateFile(CacheManager.VIDEO_CACHE_DIR
                        + File.separator
                        + selfId
                        + "_chat_"
                        + UserUtils.getCurrentUserStatus()
                        + "_"
                        + System.currentTimeMillis() + "_sound.mp3");
        binding.audioAnimIv
                .setBackgroundResource(R.drawable.audio_start_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.audioAnimIv
                .getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

        return audioFile.getAbsolutePath();
    }

    @Override
    public void onRecordStart() {
        binding.audio_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelHint() {
        binding.audioAnimIv
                .setBackgroundResource(R.drawable.chat_img_voice_cancel);
    }

    /**
     * Updates the row without scrolling. A message whose getMsgStatus equals partnerId is removed
     * instead, a rule shared with addChatMessage and updateMessageStatus.
     */
    public void insertChatMessage(final FirebaseDbMessageStatus status) {
        if (messageAdapter == null) {
            return;
        }

        if (status.getMessage().getMsgStatus() == partnerId) {
            removeMessage(status);
        } else {
            messageAdapter.setStatus(status);
        }
    }

    /**
     * Needs both the adapter and the online tip view. Showing a message hides the topic tip,
     * reveals the online tip for non-VIP users until the first send, and scrolls to the bottom.
     */
    public void addChatMessage(final FirebaseDbMessageStatus status) {
        if (messageAdapter == null || binding.onlineTipLayout == null) {
            return;
        }
        if (status.getMessage().getMsgStatus() == partnerId) {
            removeMessage(status);
        } else {
            if (!onlineTipShown && !CoinManager.getInstance().isVip()
                    && binding.onlineTipLayout.getVisibility() == View.GONE) {
                binding.onlineTipLayout.setVisibility(View.VISIBLE);
            }
            updateTopicTip(false);
            messageAdapter.addStatus(status);
            if (binding.chatList != null) {
                scrollToBottom();
            }
        }
    }

    public void sendTextMessage(final FirebaseDBTextMessage message) {
        // An empty text shows the input_text_tip toast, and when isLockedId is true for the
        // partner a toast is shown instead; in both cases nothing is pushed.
        if (!TextUtils.isEmpty(message.getText()) || message.getText().length() != 0) {
            if (UserUtils.isLockedId(partnerId)) {
                Toast.makeText(AppContext.getContext(),
                        R.string.unchatable_tip, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            final String randomKey = message.getRandomKey();
            // The key is recorded and the row is stored in the unsent database before the push, so
            // the echo in onChildAdded and the completion can both find it.
            pendingRandomKeys.add(randomKey);
            DbUnReadBean bean = DbUnReadBean.chatBeanTransFormDbUnReadBean(message, roomId, null);
            UnsendDatabase.getInstance(ChatActivity.this).getUnsendDao().insert(bean);
            chatRef.push().setValue(message, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                    if (databaseError == null) {
                        AnalyticsHelper.trackWithValue(AppContext.getContext(), "message_send_success", LanguageUtils.getLanguage());
                        // The completion can run after sendListener has reported the push as
                        // failed, in which case it is skipped.
                        if (ignoredKeys.contains(databaseReference.getKey())) {
                            return;
                        }
                        PendingMessageManager.getInstance().markSent(databaseReference.getKey());
                        // The completion finds the row by random key, sets sending state 1, and
                        // then removes the row from the unsent database.
                        FirebaseDbMessageStatus status = messageAdapter.getStatus(randomKey);
                        if (status != null) {
                            status.setSendingState(1);
                            insertChatMessage(status);
                        }
                        UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().deleteByKey(randomKey);
                        if (ENTRANCE_RANK_GIFT == entrance || ENTRANCE_RANK_RICH == entrance) {
                            AnalyticsHelper.track(AppContext.getContext(), "rank_rich_msg_success");
                        }
                    } else {
                        Logger2.d(" databaseError : " + databaseError.getMessage());
                    }
                }
            });

            // The field is cleared right away without waiting for the write. The server report
            // then receives messageMode and the raw text.
            binding.chatEditText.setText("");

            MatchRepository.sendMessage(messageMode, partnerId, false, message.getText());
            sendOnlineNotice();
            AnalyticsHelper.trackWithValues(AppContext.getContext(), "send_message", "0", AppConfig2.getProfile().getEffects().getSource());
            if (entrance == ENTRANCE_SUPER_LIKE) {
                AnalyticsHelper.trackWithValues(AppContext.getContext(), "superlike_send_message", "0", AppConfig2.getProfile().getEffects().getSource());
                AnalyticsHelper.trackWithValue(AppContext.getContext(), "superlike_send_message_content", message.getText());
            } else {
                if (isInstantChat()) {
                    AnalyticsHelper.trackWithValues(AppContext.getContext(), "instant_send_message", "0", AppConfig2.getProfile().getEffects().getSource());
                } else {
                    AnalyticsHelper.trackWithValues(AppContext.getContext(), "friend_send_message", "0", AppConfig2.getProfile().getEffects().getSource());
                }
            }
            AnalyticsHelper.trackWithValues(AppContext.getContext(), "message_room", roomId, isCurrentRoom(roomId) ? "0" : "1");
            ReviewPrompter.onMessageSent();
        } else {
            Toast.makeText(AppContext.getContext(),
                    R.string.input_text_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when selfId is not greater than partnerId. For example, selfId 7 and partnerId 12
     * give roomId "7_12", which matches and is logged as "0"; swapping the ids is logged as "1".
     */
    private boolean isCurrentRoom(String roomId) {
        String room2 = selfId + "_" + partnerId;
        return room2.equals(roomId);
    }

    /**
     * Finds the first child in the cached snapshot with the same random key, copies the see-count
     * flag onto it and writes it back. A child that parses to null throws, and the exception is
     * caught.
     */
    public void updateSeenCount(BaseFirebaseDatabaseMessage message) {
        if (chatSnapshot == null) {
            return;
        }
        try {
            for (DataSnapshot mSnapshot : chatSnapshot.getChildren()) {
                FirebaseDbMessageStatus status = MessageSender.parseMessageStatus(mSnapshot);
                BaseFirebaseDatabaseMessage message2 = status.getMessage();
                if (!message.getRandomKey().equals(
                        (message2).getRandomKey())) {
                    continue;
                }
                (message2).setHasSeeUserMessageCount(message.isHasSeeUserMessageCount());
                mSnapshot.getRef().setValue(message2);
                break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void scrollToBottom() {
        if (binding.chatList == null) {
            return;
        }
        // Posting defers the scroll until after the current adapter change has been laid out, so
        // the new last index exists.
        binding.chatList.post(new Runnable() {

            @Override
            public void run() {
                if (binding.chatList != null) {
                    binding.chatList.scrollToPosition(messageAdapter
                            .getItemCount() - 1);
                }
            }
        });

    }

    public boolean isVideoChatRequested() {
        return videoChatRequested;
    }

    public void setVideoChatRequested(boolean videoChatRequested) {
        this.videoChatRequested = videoChatRequested;
    }

    public void hideKeyboardAndPanels() {
        // pendingCloseInput makes the keyboard-hidden callback run this method again. The flag is
        // cleared only when a panel animation finishes.
        SoftInputUtil.hideKeyboardInWindow(ChatActivity.this);
        pendingCloseInput = true;
        binding.chatEditText.clearFocus();
        hideOpenPanels();
    }

    public boolean hideOpenPanels() {
        // Closes at most one panel per call, checking add, then emoji, then gift, and skips any
        // panel whose own animation is running. Returning true lets onBackPressed consume the
        // press.
        if (!chatAddShowing && binding.chatAddLayout.getVisibility() == View.VISIBLE) {
            toggleAddPanel(false);
            return true;
        } else if (!emojiShowing && binding.emojiLayout.getVisibility() == View.VISIBLE) {
            toggleEmojiPanel(false);
            return true;
        } else if (!giftShowing && binding.mGiftBrowser.getVisibility() == View.VISIBLE) {
            toggleGiftPanel(false);
            return true;
        }
        return false;
    }

    /**
     * 400 ms height animation. At half way with a 184 px target, the height is 92 px whether
     * opening or closing. The final frame clears the pending flags and hides the panel when
     * closing.
     */
    public void toggleAddPanel(boolean show) {
        if (chatAddShowing || emojiShowing || giftShowing) {
            return;
        }
        chatAddShowing = true;
        if (show) {
            binding.chatAddLayout.setVisibility(View.VISIBLE);
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(400L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (binding.chatAddLayout == null) {
                    return;
                }
                float ratio = animation.getAnimatedFraction();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.chatAddLayout
                        .getLayoutParams();

                if (show) {
                    layoutParams.height = (int) (chatAddHeight * ratio);
                } else {
                    layoutParams.height = (int) (chatAddHeight * (1 - ratio));
                }
                binding.chatAddLayout.setLayoutParams(layoutParams);
                // The animated fraction reaches exactly 1 on the last frame, so this cleanup runs
                // once per animation.
                if (ratio == 1f) {
                    chatAddShowing = false;
                    addPending = false;
                    pendingCloseInput = false;
                    binding.chatEditText.clearFocus();
                    if (!show) {
                        binding.chatAddLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        anim.start();

    }

    /**
     * Same animation and final-frame cleanup as toggleAddPanel, using emojiHeight and the emoji
     * pending flag.
     */
    public void toggleEmojiPanel(boolean show) {
        if (chatAddShowing || emojiShowing || giftShowing) {
            return;
        }
        emojiShowing = true;
        if (show) {
            binding.emojiLayout.setVisibility(View.VISIBLE);
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(400L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (binding.emojiLayout == null) {
                    return;
                }
                float ratio = animation.getAnimatedFraction();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.emojiLayout
                        .getLayoutParams();
                if (show) {
                    layoutParams.height = (int) (emojiHeight * ratio);
                } else {
                    layoutParams.height = (int) (emojiHeight * (1 - ratio));
                }
                binding.emojiLayout.setLayoutParams(layoutParams);
                if (ratio == 1f) {
                    emojiShowing = false;
                    pendingCloseInput = false;
                    emojiPending = false;
                    binding.chatEditText.clearFocus();
                    if (!show) {
                        binding.emojiLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        anim.start();

    }

    /**
     * Same animation as the other panels, using giftHeight. When opening, it logs the panel under
     * "super_like", "friend" or "instant", checked in that order.
     */
    private void toggleGiftPanel(boolean show) {
        if (chatAddShowing || emojiShowing || giftShowing) {
            return;
        }
        giftShowing = true;
        if (show) {
            binding.mGiftBrowser.setVisibility(View.VISIBLE);
            String itemType = "instant";
            if (isSuperLikeEntrance()) {
                itemType = "super_like";
            } else if (isMatchEntrance()) {
                itemType = "friend";
            }
            AnalyticsHelper.trackWithValue(AppContext.getContext(), "message_gift", itemType);
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(400L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (binding.mGiftBrowser == null) {
                    return;
                }
                float ratio = animation.getAnimatedFraction();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.mGiftBrowser
                        .getLayoutParams();
                if (show) {
                    layoutParams.height = (int) (giftHeight * ratio);
                } else {
                    layoutParams.height = (int) (giftHeight * (1 - ratio));
                }
                binding.mGiftBrowser.setLayoutParams(layoutParams);
                if (ratio == 1f) {
                    giftShowing = false;
                    pendingGift = false;
                    pendingCloseInput = false;
                    binding.chatEditText.clearFocus();
                    if (!show) {
                        binding.mGiftBrowser.setVisibility(View.GONE);
                    }
                }
            }
        });
        anim.start();

    }

    private void sendOnlineNotice() {
        // Only the first send in an instant chat posts RefreshDataEvent. Every send marks the tip
        // as shown and hides its layout.
        if (isInstantChat()) {
            if (!onlineTipShown) {
                EventBus.getDefault()
                        .post(new RefreshDataEvent(partnerId, partnerName, partnerAvatarUrl, partnerCity, 2, true));
            }
        }
        onlineTipShown = true;
        binding.onlineTipLayout.setVisibility(View.GONE);
    }

    /**
     * Any status whose getMsgStatus equals partnerId is removed from the list; any other status
     * updates its row in place.
     */
    public void updateMessageStatus(final FirebaseDbMessageStatus status) {
        if (messageAdapter == null) {
            return;
        }
        if (status.getMessage().getMsgStatus() == partnerId) {
            removeMessage(status);
        } else {
            messageAdapter.updateStatus(status);
        }
    }

    public User getMatchBean() {
        return matchBean;
    }

    public void setMatchBean(User matchBean) {
        this.matchBean = matchBean;
    }

    /**
     * Needs the cached snapshot. It clears the list, calls deleteAll on the unsent DAO, posts
     * ClearChatEvent and hands the snapshot and partnerId to MessageSender.updateMessageStatus.
     */
    public void clearChatHistory() {
        if (chatSnapshot == null) {
            return;
        }
        try {
            clearAdapterData();
            UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().deleteAll();
            EventBus.getDefault().post(new ClearChatEvent(partnerId));
            MessageSender.updateMessageStatus(chatSnapshot, partnerId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Super-like entrance gives 3, then instant chat or mode 5 give 2, and everything else gives
     * 1. A gift-rank chat in mode 5 from entrance 11 therefore gets 2.
     */
    public int getMessageLayoutType() {
        if (entrance == ENTRANCE_SUPER_LIKE) {
            return 3;
        }
        if (isInstantChat()) {
            return 2;
        }
        if (messageMode == 5) {
            return 2;
        }
        return 1;
    }

    /**
     * Entries 0 to 3 are always listed. Entry 4, unmatch, appears only when isBlockedId is true
     * for the partner.
     */
    private void showMoreMenu() {
        List<ReportPayload<Integer, String, Integer>> items = new ArrayList<ReportPayload<Integer, String, Integer>>();
        items
                .add(new ReportPayload<Integer, String, Integer>(0, getString(R.string.chat_profile),
                        R.drawable.chat_popup_icon_profile));

        items
                .add(new ReportPayload<Integer, String, Integer>(1, getString(R.string.report),
                        R.drawable.chat_popup_icon_report));

        items
                .add(new ReportPayload<Integer, String, Integer>(2, getString(R.string.text_clear_chat_history),
                        R.drawable.chat_popup_icon_clear));

        items
                .add(new ReportPayload<Integer, String, Integer>(3, getString(R.string.text_add_to_blacklist),
                        R.drawable.chat_popup_icon_blacklist));

        if (UserUtils.isBlockedId(partnerId)) {
            items
                    .add(new ReportPayload<Integer, String, Integer>(4, getString(R.string.text_unmatch),
                            R.drawable.chat_popup_icon_unmatch));
        }

        ReportSheetDialog dialog = new ReportSheetDialog.ReportSheetBuilder(ChatActivity.this)
                .setItems(items, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
                    @Override
                    public void onItemSelected(ReportPayload<Integer, String, Integer> item) {

                        Logger2.v("选择了的动作：" + item.first);

                        ChatActivity.this.onMenuItemSelected(item);
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsHelper.track(AppContext.getContext(), "message_more_cancel");
                    }
                }).create();
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Unlike sendTextMessage, this adds no unsent-database row before pushing, but it still
     * deletes the key on success. Sending state 1 is set on the passed status itself rather than
     * on an adapter lookup.
     */
    public void sendMessageStatus(final FirebaseDbMessageStatus status) {
        final String randomKey = status.getRandomKey();
        pendingRandomKeys.add(randomKey);
        chatRef.push().setValue(status.getMessage(),
                new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError,
                                           DatabaseReference databaseReference) {
                        if (databaseError == null) {
                            AnalyticsHelper.trackWithValue(AppContext.getContext(), "message_send_success", LanguageUtils.getLanguage());
                            if (ignoredKeys
                                    .contains(databaseReference.getKey())) {
                                return;
                            }
                            PendingMessageManager.getInstance()
                                    .markSent(databaseReference.getKey());
                            status.setSendingState(1);
                            insertChatMessage(status);
                            UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().deleteByKey(randomKey);
                            if (ENTRANCE_RANK_GIFT == entrance || ENTRANCE_RANK_RICH == entrance) {
                                AnalyticsHelper.track(AppContext.getContext(), "rank_rich_msg_success");
                            }
                        } else {
                            Logger2.d(" databaseError : "
                                    + databaseError.getMessage());
                        }
                    }
                });
        sendOnlineNotice();
        int type = status.getType();
        AnalyticsHelper.trackWithValues(AppContext.getContext(), "send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
        if (entrance == ENTRANCE_SUPER_LIKE) {
            AnalyticsHelper.trackWithValues(AppContext.getContext(), "superlike_send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
            if (type == 1) {
                AnalyticsHelper.trackWithValue(AppContext.getContext(), "superlike_send_message_content", "photo");
            } else {
                AnalyticsHelper.trackWithValue(AppContext.getContext(), "superlike_send_message_content", "voice");
            }

        } else {
            if (isInstantChat()) {
                AnalyticsHelper.trackWithValues(AppContext.getContext(), "instant_send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
            } else {
                AnalyticsHelper.trackWithValues(AppContext.getContext(), "friend_send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
            }
        }
        AnalyticsHelper.trackWithValues(AppContext.getContext(), "message_room", roomId, isCurrentRoom(roomId) ? "0" : "1");
        // The server report carries the localized upload_image or upload_voice label for types 1
        // and 2, and an empty string for any other type.
        String requestType = "";
        if (type == 1) {
            requestType = getResources().getString(R.string.upload_image);
        } else if (type == 2) {
            requestType = getResources().getString(R.string.upload_voice);
        }
        MatchRepository.sendMessage(messageMode, partnerId, false, requestType);
        ReviewPrompter.onMessageSent();
    }

    /**
     * The message is pushed again as a new child with the same random key, so its echo is matched
     * through pendingRandomKeys like a first send. Unlike sendMessageStatus, it makes no
     * MatchRepository.reportMessage call.
     */
    public void resendMessage(final FirebaseDbMessageStatus status) {
        // The online notice is sent before the push here, and no server report follows, unlike in
        // sendMessageStatus.
        sendOnlineNotice();
        final String randomKey = status.getRandomKey();
        pendingRandomKeys.add(randomKey);
        chatRef.push().setValue(status.getMessage(),
                new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError,
                                           DatabaseReference databaseReference) {
                        if (databaseError == null) {
                            AnalyticsHelper.trackWithValue(AppContext.getContext(), "message_send_success", LanguageUtils.getLanguage());
                            if (ignoredKeys
                                    .contains(databaseReference.getKey())) {
                                return;
                            }
                            PendingMessageManager.getInstance()
                                    .markSent(databaseReference.getKey());
                            // As in sendMessageStatus, the passed status object is marked with
                            // state 1 and re-inserted, rather than a row looked up by key.
                            status.setSendingState(1);
                            insertChatMessage(status);
                            UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().deleteByKey(randomKey);
                            if (ENTRANCE_RANK_GIFT == entrance || ENTRANCE_RANK_RICH == entrance) {
                                AnalyticsHelper.track(AppContext.getContext(), "rank_rich_msg_success");
                            }
                        } else {
                            Logger2.d(" databaseError : "
                                    + databaseError.getMessage());
                        }
                    }
                });
        int type = status.getType();
        AnalyticsHelper.trackWithValues(AppContext.getContext(), "send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
        if (entrance == ENTRANCE_SUPER_LIKE) {
            AnalyticsHelper.trackWithValues(AppContext.getContext(), "superlike_send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
            if (type == 1) {
                AnalyticsHelper.trackWithValue(AppContext.getContext(), "superlike_send_message_content", "photo");
            } else {
                AnalyticsHelper.trackWithValue(AppContext.getContext(), "superlike_send_message_content", "voice");
            }
        } else {
            if (isInstantChat()) {
                AnalyticsHelper.trackWithValues(AppContext.getContext(), "instant_send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
            } else {
                AnalyticsHelper.trackWithValues(AppContext.getContext(), "friend_send_message", type + "", AppConfig2.getProfile().getEffects().getSource());
            }
        }
        AnalyticsHelper.trackWithValues(AppContext.getContext(), "message_room", roomId, isCurrentRoom(roomId) ? "0" : "1");
    }

    public void removeMessage(final FirebaseDbMessageStatus status) {
        if (messageAdapter == null) {
            return;
        }
        // A null adapter, as before setupViews, makes this a no-op.
        messageAdapter.removeStatus(status);
    }

    public void clearAdapterData() {
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.clearAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinsEventEvent(CoinsUpdateEvent event) {
        if (binding.mGiftBrowser == null) {
            return;
        }
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getEffects() == null) {
            return;
        }
        binding.mGiftBrowser.setCostText(String.format(Locale.getDefault(),
                "%d", UserUtils.getCurrentUserRank()));
    }

    private void checkVideoChat() {
        // Launches right away when matchBean is known. Otherwise it shows the loading dialog and
        // waits: dismissing or cancelling the dialog, whether by the user or by hideLoading2 or
        // loadPartnerInfo, launches the call if matchBean has arrived by then.
        if (getMatchBean() != null) {
            final User matchUser = getMatchBean();
            // The last flag is true only when popular mode is on, at least one popular video card
            // remains, the user is not a popular host, and the partner is not a low-version host.
            FeatureVideoChatActivity.startWithData(ChatActivity.this, matchUser,
                    VIDEO_CHAT_SOURCE, UserUtils.isPopularOn()
                            && UserUtils.getRemainPopularVideoCardCount() > 0
                            && !AppConfigManager.isPopularUser()
                            && !LiveHostManager.getInstance().isLowVersionHost(matchUser));
        } else {
            videoDialogShown = true;
            loadingDialog.show();
            // The cancel listener is removed so that cancelling this wait does not finish the
            // activity as the initial setup would.
            loadingDialog.setOnCancelListener(null);
            loadingDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadingDialog.setOnDismissListener(null);
                            videoDialogShown = false;
                            if (getMatchBean() != null) {
                                FeatureVideoChatActivity
                                        .startWithData(ChatActivity.this,
                                                getMatchBean(),
                                                VIDEO_CHAT_SOURCE,
                                                UserUtils.isPopularOn()
                                                        && UserUtils
                                                        .getRemainPopularVideoCardCount() > 0
                                                        && !AppConfigManager.isPopularUser()
                                                        && !LiveHostManager
                                                        .getInstance()
                                                        .isLowVersionHost(getMatchBean()));
                            }
                        }
                    });
        }

    }

    private void loadPartnerInfo(int partnerId) {
        // Runs unless the activity is finishing. It stores the room info, replaces matchBean with
        // its target user, updates the online label and video button, and then broadcasts the
        // partner's premium state.
        UserRepository.getInstance().fetchUserInfo(partnerId, (success, data) -> {
            if (isFinishing()) {
                return;
            }
            if (success) {
                setRoomInfo(data.getLikeStatus());
                if (getRoomInfo() != null) {
                    setMatchBean(getRoomInfo().getTargetUser());
                    if (getMatchBean() != null && binding.onlineLastTime != null) {
                        lastOnlineTime = getMatchBean().getUpdateOnlineTimeMillis();
                        binding.onlineLastTime.setVisibility(CoinManager.getInstance().isVip() ? View.VISIBLE : View.GONE);
                        binding.onlineLastTime.setText(TimeUtils.formatOnlineSince(lastOnlineTime));
                        binding.videoChatIv.setVisibility((AppConfigManager.isPopularUser() || AppConfigManager.isFeatureEnabled(getMatchBean())) && UserUtils.isBlockedId(this.partnerId) ? View.VISIBLE : View.GONE);
                    }
                    // The dialog closes here only after the adapter has loaded, which covers the
                    // case where hideLoading2 ran earlier while matchBean was still null.
                    if (loadingDialog != null && loadingDialog.isShowing() && messageAdapter != null && messageAdapter.isLoaded()) {
                        loadingDialog.dismiss();
                    }
                }
                boolean isPremium = UserUtils.isPremiumUser(getMatchBean());
                if (messageAdapter != null) {
                    messageAdapter.setVip(isPremium);
                }
                EventBus.getDefault().post(new VipStateEvent(partnerId, isPremium));
            }
        });
    }

    public boolean giftSending = false;

    private void refreshGiftCoins() {
        // Enables sending and shows UserUtils.getCurrentUserRank as the balance text.
        binding.mGiftBrowser.setSendEnabled(true);
        binding.mGiftBrowser.setCostText(String.format(Locale.getDefault(),
                "%d", UserUtils.getCurrentUserRank()));
    }

    public final GiftBrowser.GiftSendListener sendGiftListener = new GiftBrowser.GiftSendListener() {

        @Override
        public void onSendGift(GiftBean gift, int repeat) {
            // Negative partner ids, such as the system chat's -99999, cannot receive gifts.
            if (partnerId < 0) {
                Logger2.v("对方的信息为空");
                return;
            }

            // Only one gift request may be in flight at a time. The flag is cleared at the start
            // of the MatchRepository callback and also in initViews.
            if (giftSending) {
                Logger2.w(CLASS_TAG, "正在发送礼物");
                return;
            }

            // Integer.parseInt throws on a non-numeric price. With price "20" and repeat 3 the
            // cost is 60, so a balance of 50 leaves -10 and opens the purchase screen.
            int costCoins = Integer.parseInt(gift.getPrice()) * repeat;
            boolean hasEnoughCoins = UserUtils.getCurrentUserRank() - costCoins >= 0;
            if (!hasEnoughCoins) {
                AnalyticsHelper.track(ChatActivity.this, "message_gift_recharge");
                //没有足够的金币引导充值
                CoinPurchaseLauncher.launch(ChatActivity.this, "entrance_coin_random_video_chat_gift");
                return;
            }

            giftSending = true;
            MatchRepository.sendGift("" + partnerId,
                    gift.getId(), repeat, null, null, "1", (success, result) -> {
                        // The flag and the balance text are reset before the success check, so a
                        // failed request re-enables sending at once.
                        giftSending = false;
                        binding.mGiftBrowser.setCostText(String.format(Locale.getDefault(),
                                "%d", UserUtils.getCurrentUserRank()));
                        if (!success) {
                            return;
                        }

                        BaseFirebaseDatabaseMessage gmsg = new FirebaseDBGiftMessage(IdGenerator.nextId(), selfId, partnerId,
                                AccountManager.getInstance().getServerTime(), 3, false,
                                -100, gift.getId(), gift.getIcon(), 16);
                        final String randomKey = gmsg.getRandomKey();
                        // The gift message joins the same pending-key and unsent-database flow as
                        // text messages, once the server has accepted the gift.
                        pendingRandomKeys.add(randomKey);
                        DbUnReadBean dbBean = DbUnReadBean.chatBeanTransFormDbUnReadBean(gmsg, roomId, null);
                        UnsendDatabase.getInstance(ChatActivity.this).getUnsendDao().insert(dbBean);
                        chatRef.push().setValue(gmsg,
                                new DatabaseReference.CompletionListener() {
                                    @Override
                                    public void onComplete(DatabaseError databaseError,
                                                           DatabaseReference databaseReference) {
                                        if (databaseError == null) {
                                            AnalyticsHelper.trackWithValue(AppContext.getContext(), "message_send_success", LanguageUtils.getLanguage());
                                            if (ignoredKeys
                                                    .contains(databaseReference.getKey())) {
                                                return;
                                            }
                                            PendingMessageManager.getInstance()
                                                    .markSent(databaseReference.getKey());
                                            FirebaseDbMessageStatus status = messageAdapter.getStatus(randomKey);
                                            if (status != null) {
                                                status.setSendingState(1);
                                                insertChatMessage(status);
                                            }
                                            UnsendDatabase.getInstance(AppContext.getContext()).getUnsendDao().deleteByKey(randomKey);
                                            // Animation types 1 and 2 play only after the database
                                            // write completes; other types show only the chat row.
                                            if (gift.getAnimationType() == 1 || gift.getAnimationType() == 2) {
                                                showGiftAnimation(gift.getId(), gift.getAnimationType());
                                            }
                                            if (ENTRANCE_RANK_GIFT == entrance || ENTRANCE_RANK_RICH == entrance) {
                                                AnalyticsHelper.track(AppContext.getContext(), "rank_rich_msg_success");
                                            }
                                        } else {
                                            Logger2.d(" databaseError : "
                                                    + databaseError.getMessage());
                                        }
                                    }
                                });

                        // A non-null result replaces the reward overlay's lucky-bottle state.
                        if (result != null) {
                            binding.mRewardOverlay.setLuckyBottleBean(result.getLuckyBottle());
                        }

                    });
        }

        @Override
        public void onCoinsClick() {
            AnalyticsHelper.track(ChatActivity.this, "message_gift_recharge");
            CoinPurchaseLauncher.launchForResult(ChatActivity.this, "entrance_coin_chat_coin_remain", 400, REQUEST_GIFT_RECHARGE);
        }
    };

    public void openBillingEntrance(String entrance, int actionType) {
        CoinPurchaseLauncher.launch(this, entrance, actionType);
    }

    public void showGiftAnimation(final int giftId, final int animationType) {
        // Deferred through AppStateManager's ready callback. Type 1 gets a square 70% of the
        // screen width, type 2 the full width and type 0 53%; at 1080 px these are 756, 1080 and
        // 572. Other types keep the previous size.
        runWhenOnlineReady(new Runnable() {
            @Override
            public void run() {
                // The callback can fire after the activity has gone, so it checks for that before
                // touching views.
                final boolean isActivityDestroyed = ActivityUtils.isActivityDead(ChatActivity.this);
                if (isActivityDestroyed) {
                    return;
                }
                if (binding.mBigAnim == null) {
                    return;
                }
                binding.mBigAnim.setVisibility(View.VISIBLE);
                final ViewGroup.LayoutParams params = binding.mBigAnim
                        .getLayoutParams();
                if (animationType == 1) {
                    params.height = params.width = (int) (0.7 * getResources().getDisplayMetrics().widthPixels);
                } else if (animationType == 2) {
                    params.height = params.width = getResources().getDisplayMetrics().widthPixels;
                } else if (animationType == 0) {
                    params.height = params.width = (int) (0.53 * getResources().getDisplayMetrics().widthPixels);
                }
                binding.mBigAnim.setLayoutParams(params);

                playBigAnimation(giftId);
            }
        });

    }

    private void playBigAnimation(int animationId) {
        if (binding.mBigAnim == null) {
            return;
        }
        binding.mBigAnim.setVisibility(View.VISIBLE);
        binding.mBigAnim.setAlpha(1f);
        // The Lottie asset key is the gift id as a string, and the completion callback hides the
        // view again.
        LottieCache.playAnimationWithCallbacks(binding.mBigAnim, animationId + "", 0, null, new Runnable() {
            @Override
            public void run() {
                hideBigAnimation();
            }
        });
    }

    private void hideBigAnimation() {
        // Clears the drawable and notifies AppStateManager that the animation state is over.
        binding.mBigAnim.setImageDrawable(null);
        binding.mBigAnim.setVisibility(View.GONE);
        AppStateManager.getInstance().clearAnimationState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferAnimEvent(final TempOfferEvent event) {
        // Shows the temp offer only while the stored flag is true; the event itself carries no
        // data that is read.
        if (PreferenceStore.getBooleanOr(AppContext.getContext(),
                "key_show_temp_offer", false)) {
            binding.discountView.showTempOffer();
        }
    }

    public boolean isSystemMessage() {
        return entrance == ENTRANCE_SYSTEM;
    }

    private void runWhenOnlineReady(@NotNull Runnable runnable) {
        // Wraps the runnable in a ReadyCallback registered with AppStateManager, which decides
        // when it runs.
        ReadyCallback callback = new ReadyCallback() {
            @Override
            public void onReady() {
                runnable.run();
            }
        };
        AppStateManager.getInstance().addReadyCallback(callback);
    }

    public boolean shouldShowSeeCount() {
        // Requires a chat-list or friend entrance, or a notification-opened chat, and in addition
        // isBlockedId false for the partner, a non-VIP user and the feature enabled.
        return (entrance == ENTRANCE_CHAT_LIST || entrance == ENTRANCE_FRIEND || fromNotification) && !UserUtils.isBlockedId(partnerId) && !CoinManager.getInstance().isVip() &&
                UserUtils.isSeeMessageEnabled();
    }

    public void refreshSeeCount() {
        // Lowers the count locally first, for example from 5 to 4, and saves it. The number from
        // fetchRootSee then overwrites the label.
        int dismissedCount = UserUtils.getSeeMessageCount() - 1;
        binding.see_message_Count.setText(dismissedCount + "");
        UserUtils.saveSeeMessageCount(dismissedCount);
        MatchRepository.fetchRootSee(partnerId, new MatchRepository.ResultCallback2<Integer>() {
            @Override
            public void onResult(boolean success, Integer seeMessageCount) {
                if (binding.see_message_Count != null) {
                    binding.see_message_Count.setText(seeMessageCount + "");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(ToggleFlag event) {
        // Each ToggleFlag event shows or hides the discount view directly.
        binding.discountView.setVisibility(event.getEnabled() ? View.VISIBLE : View.GONE);
    }

    private void hideLoading2() {
        // Unread loading starts even when the dialog stays open. The dialog closes only once
        // matchBean is known or the chat is a system chat.
        if (messageAdapter != null) {
            messageAdapter.loadUnreadOnce(true);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (getMatchBean() != null || entrance == ENTRANCE_SYSTEM) {
                loadingDialog.dismiss();
            }
        }
    }

    public boolean isSuperLikeEntrance() {
        // Only this check includes ENTRANCE_SUPER_LIKE_SECOND. isSuperLikeOrInstant,
        // sendTextMessage and getMessageLayoutType test ENTRANCE_SUPER_LIKE alone.
        return entrance == ENTRANCE_SUPER_LIKE || entrance == ENTRANCE_SUPER_LIKE_SECOND;
    }

    public boolean isSuperLikeOrInstant() {
        // Passed to UserCardActivity as its last argument when the profile opens from the menu.
        return entrance == ENTRANCE_SUPER_LIKE || isInstantChat();
    }

    /**
     * Callbacks from ChatAdapter. In this activity both simply close the keyboard and any open
     * panel.
     */
    public interface PanelCallback {
        void onPanelDismiss();

        void onPanelAction(String action);
    }
}

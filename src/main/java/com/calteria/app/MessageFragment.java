/*
 * Drives the home message screen: it fetches the match list and the message history through
 * MatchRepository and attaches Firebase Realtime Database listeners to each conversation path.
 * Incoming snapshots are turned into ChatMatchItem rows. Four maps keyed by user id (normal,
 * instant, super-like, system) hold those rows, and each change is pushed into the single vertical
 * InstantMatchAdapter. The horizontal LikeEachAdapter shows the match list. EventBus subscribers
 * move users between the maps, add or remove them, and reattach listeners. Every attached query
 * and listener is kept in path-keyed maps so that removeAllListeners can detach them in onDestroy.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.activities.AllMatchActivity;
import com.melvalia.common.activities.InstantMatchActivity;
import com.melvalia.common.bindviews.fragmentviews.HomeMessageViews;
import com.melvalia.common.chat.message.bean.BaseFirebaseDatabaseMessage;
import com.melvalia.common.chat.message.bean.FbSysMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBTextMessage;
import com.melvalia.common.chat.message.bean.FirebaseDbMessageStatus;
import com.melvalia.common.view.MessageSwipeItemLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomePageContract, which supplies the onStateChanged, onVipChanged and onRefresh
 * callbacks overridden below, and is registered with CoinManager as a VIP change listener while
 * the views exist.
 */
public class MessageFragment extends BaseFragment<HomeMessageViews> implements HomePageContract {
    /**
     * Match types stored on ChatMatchItem decide which map a row lives in; STATE_NORMAL and
     * STATE_MATCHED share the value 1, so the STATE_NORMAL branches in handleMessageChange also
     * catch items set to STATE_MATCHED.
     */
    public static final int STATE_PENDING = 2;
    public static final int STATE_SUPER_LIKE = 3;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_MATCHED = 1;
    public static final int STATE_SYSTEM = 4;
    /**
     * Tab indexes; updateTabStyle only separates 0 from every other value, and onStateChanged and
     * showAllMatchTab use 1 for the all-match tab.
     */
    public static final int TAB_CHAT = 0;
    public static final int TAB_ALL_MATCH = 2;
    public static final String MESSAGE_TAG = "MessageFragment";

    /**
     * Set while a history request is in flight so loadMessageHistory does not start a second one;
     * cleared in onMessageHistoryLoaded.
     */
    public boolean historyRequesting;
    /**
     * True only after a successful history load; onRefresh retries the load while this is false
     * and no request is running.
     */
    public boolean historyLoaded;

    /**
     * Same in-flight guard as historyRequesting, for loadMatchList; cleared in onMatchListLoaded.
     */
    public boolean matchListLoading;
    /**
     * Success flag of the last match list load, read by onRefresh to decide whether to retry.
     */
    public boolean matchListLoaded;

    /**
     * Static, so it is shared by every instance of the fragment; initViews resets it to 1.
     */
    public static int currentPage;
    public LikeEachAdapter likeEachAdapter;
    public InstantMatchAdapter instantMatchAdapter;
    /**
     * Appended to by listenChat only when the path has no entry in chatListeners yet.
     */
    public ArrayList<String> chatPaths = new ArrayList<>();
    /**
     * Rows keyed by the other user's id; handleMessageChange fills it for items of type 1, and
     * addNewFriend moves users here from the instant and super-like maps.
     */
    public HashMap<Integer, ChatMatchItem> normalMatchMap = new HashMap<>();
    /**
     * Holds users found in neither normalMatchMap nor superLikeMatchMap; they are removed from
     * here once they become a match or a super like.
     */
    public HashMap<Integer, ChatMatchItem> instantMatchMap = new HashMap<>();
    public HashMap<Integer, ChatMatchItem> superLikeMatchMap = new HashMap<>();
    /**
     * Only ever holds the key -99999, so each new system snapshot replaces the single system row.
     */
    public HashMap<Integer, ChatMatchItem> systemMessageMap = new HashMap<>();
    /**
     * Taken from the last successful match list response and shortened in place by
     * removeFromMatchList.
     */
    public List<MatchRecord> matchList;
    /**
     * Saved by onStateChanged even when the views are not ready, so the call at the end of
     * initData applies the tab stored so far.
     */
    public int tabIndex;
    /**
     * The unwrapped listener per chat path; it is kept only as a record, since the wrapper in
     * chatListeners is the object actually attached to the queries.
     */
    public LinkedHashMap<String, ValueEventListener> chatValueListeners;

    /**
     * The FirebaseValueListener wrapper per chat path; removal has to use this object because it,
     * not the raw listener, is registered on both queries.
     */
    public LinkedHashMap<String, ValueEventListener> chatListeners;
    /**
     * The per-path query ordered by msgStatus equal to -100, limited to the last child; kept so
     * the listener can be detached later.
     */
    public LinkedHashMap<String, Query> superLikeQueries;
    /**
     * The per-path query ordered by msgStatus equal to the current user status value, limited to
     * the last child.
     */
    public LinkedHashMap<String, Query> normalQueries;//普通消息
    /**
     * Query and listeners of the system conversation, set together in listenSystemMessages and
     * detached in removeAllListeners.
     */
    public Query systemNoticeQuery;
    public ValueEventListener systemMessageListener;
    public ChildEventListener systemChildEventListener;
    public Query systemMessageQuery;
    public FirebaseValueListener systemValueListener;
    public ChildListenerHandle systemChildListener;

    @Override
    public void initData() {
        // The path maps are created before either load starts, because the load callbacks reach
        // listenChat, which writes into them.
        super.initData();
        chatValueListeners = new LinkedHashMap<>();
        chatListeners = new LinkedHashMap<>();
        superLikeQueries = new LinkedHashMap<>();
        normalQueries = new LinkedHashMap<>();
        // Both loads are asynchronous; their callbacks check the activity and presenter before
        // touching views.
        loadMatchList();
        // Registration is paired with the unregister call in onDestroy; the @Subscribe methods
        // below receive events only while registered.
        EventBus.getDefault().register(this);
        loadMessageHistory();
        // Applies the tab saved in tabIndex; onStateChanged does nothing visible while presenter
        // is null.
        onStateChanged(tabIndex);
    }

    @Override
    public void initViews(View container) {
        super.initViews(container);
        // Sizes the toolbar before the lists are built.
        zx();
        // Creates both adapters; listenChat returns early while instantMatchAdapter is still null.
        initRecyclerViews();
        currentPage = 1;
        // The system conversation is watched from view creation onward, independent of the history
        // load.
        listenSystemMessages();
        // Removed again in onDestroy.
        CoinManager.getInstance().addVipChangeListener(this);
        ThemeManager.getInstance().applyTheme(presenter);
    }

    /**
     * Returns true when every required permission is already held; otherwise it starts the request
     * with code 109, which onRequestPermissionsResult matches, and returns false so the caller can
     * stop.
     */
    public boolean ensurePermission() {
        if (!PermissionChecker.hasPermissions(getSafeActivity(), PermissionConstants.REQUIRED_PERMISSIONS)) {
            requestPermissions(PermissionConstants.REQUIRED_PERMISSIONS, 109);
            return false;
        }
        return true;
    }

    /**
     * Fetches the match list once at a time; the result arrives in onMatchListLoaded, which clears
     * matchListLoading and records success.
     */
    private void loadMatchList() {
        //首页点赞列表加载条件
        //如果正在请求，则不做任何处理
        if (matchListLoading) {
            return;
        }
        matchListLoading = true;
        MessageFragment self = this;
        MatchRepository.fetchUserList(null, (success, response) -> {
            self.onMatchListLoaded(success, response);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_message;
    }


    /**
     * Detaches every chat listener and the two system listeners, then empties the bookkeeping
     * maps, so a second call finds nothing left to remove. Each wrapper is removed from both its
     * super-like and normal query, because listenChat attaches the same wrapper to both.
     */
    public void removeAllListeners() {
        if (this.chatListeners == null) {
            return;
        }
        Iterator<String> keyList = this.chatListeners.keySet().iterator();
        while (keyList.hasNext()) {
            String key = keyList.next();
            ValueEventListener chatValueListener = this.chatListeners.get(key);
            // Paths with no listener are skipped; all of them are still dropped by the clear calls
            // below.
            if (chatValueListener == null) {
                continue;
            }
            Query superLikeQuery = this.superLikeQueries.get(key);
            if (superLikeQuery != null) {
                superLikeQuery.removeEventListener(chatValueListener);
            }
            Query normalQuery = this.normalQueries.get(key);
            if (normalQuery != null) {
                normalQuery.removeEventListener(chatValueListener);
            }
        }
        this.chatListeners.clear();
        this.chatValueListeners.clear();
        this.superLikeQueries.clear();
        this.normalQueries.clear();
        // systemValueListener is set in the same call that creates both system queries, so a
        // non-null value means both queries and both listeners exist.
        if (this.systemValueListener != null) {
            this.systemNoticeQuery.removeEventListener(this.systemValueListener);
            this.systemMessageQuery.removeEventListener(this.systemChildListener);
        }
        // Nulling the system fields makes a later call skip the system removal.
        this.systemMessageListener = null;
        this.systemChildEventListener = null;
        this.systemValueListener = null;
        this.systemChildListener = null;
    }


    @Override
    public void onClick(View v) {
        // The click is handled only when TimeUtils.isFastClick returns true; otherwise it is
        // dropped before the base class sees it.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.see_all || id == R.id.iv_see_all) {
            AllMatchActivity.start(getSafeActivity());
            AnalyticsTracker.onEvent(getSafeActivity(), "chat_allmatch");
        } else if (id == R.id.open_noti_permission_btn) {
            NotificationHelper.openSettings(getSafeActivity());
            AnalyticsTracker.onEvent(getSafeActivity(), "message_noti_click");
        } else if (id == R.id.chat) {
            showChatTab();
            AnalyticsTracker.onEvent(AppContext.getContext(), "message_page_click_chat");
        } else if (id == R.id.net_error_reflesh_btn) {

        } else if (id == R.id.root_instant_chat) {
            // A true result means a limit dialog was shown instead, so the instant match screen is
            // not opened.
            if (checkInstantChatLimit()) {
                return;
            }
            InstantMatchActivity.start(getSafeActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the request made by ensurePermission with code 109; grantResults[0] and [1]
        // are read as the results for the first and second entries of REQUIRED_PERMISSIONS.
        if (requestCode == 109 && grantResults.length > 0) {
            boolean isLocationOk = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean isCoarseLocationOk = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // The settings dialog is shown when either permission was denied and the system will
            // not show a rationale for at least one of them, so the user must grant it from
            // settings.
            if ((!isLocationOk || !isCoarseLocationOk) && (!shouldShowRequestPermissionRationale(PermissionConstants.REQUIRED_PERMISSIONS[0]) || !shouldShowRequestPermissionRationale(PermissionConstants.REQUIRED_PERMISSIONS[1]))) {
                String explain = PermissionChecker.getDeniedTip();
                DialogUtils.showOpenPermissionDialog(getSafeActivity(), explain);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initData and initViews, then detaches all Firebase
        // listeners so no snapshot reaches this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        CoinManager.getInstance().removeVipChangeListener(this);
        removeAllListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter.notiBtnLayout != null) {
            // The notification prompt is visible only while notifications are disabled, and is
            // rechecked on each resume because the user may have changed settings.
            presenter.notiBtnLayout.setVisibility(NotificationHelper.isEnabled() ? View.GONE : View.VISIBLE);
        }
        // The remaining count is shown only for a real limit: 0 and Integer.MAX_VALUE both leave
        // the text unchanged.
        if (presenter.mTvRemainInstantChatCount != null && UserUtils.getRandomVideoRemainLimit() != 0 && UserUtils.getRandomVideoRemainLimit() != Integer.MAX_VALUE) {
            presenter.mTvRemainInstantChatCount.setText(getString(R.string.remain_count_text, UserUtils.getRemainRandomVideoCount(), UserUtils.getRandomVideoRemainLimit()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEvent(RefreshDataEvent event) {
        ChatMatchItem chatMatchItem = event.getItem();
        if (event.needAdd) {
            ChatMatchItem superLikeMatchItem = superLikeMatchMap.get(chatMatchItem.getUser().getId());
            ChatMatchItem superMatchedMatchItem = normalMatchMap.get(chatMatchItem.getUser().getId());
            ChatMatchItem instantMatchItem = instantMatchMap.get(chatMatchItem.getUser().getId());
            if (superMatchedMatchItem == null && superLikeMatchItem == null) {
                instantMatchMap.put(chatMatchItem.getUser().getId(), chatMatchItem);
                // Only this branch updates the adapter; the other branch relies on the next
                // snapshot from listenChat.
                instantMatchAdapter.setData(instantMatchMap);
            } else {
                if (superMatchedMatchItem != null) {
                    chatMatchItem.setMatchType(STATE_MATCHED);
                } else {
                    chatMatchItem.setMatchType(STATE_SUPER_LIKE);
                }
                if (instantMatchItem != null) {
                    instantMatchMap.remove(chatMatchItem.getUser().getId());
                }
            }

        }
        listenChat(chatMatchItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherUserVipStateUpdateEvent(VipStateEvent vipStateEvent) {
        if (presenter == null || presenter.chatLayout == null) {
            return;
        }
        //更新所有instant chat列表里面的数据本身的vip状态
        int userId = vipStateEvent.getUserId();
        boolean isVip = vipStateEvent.isVip();
        int vip = isVip ? 1 : 0;
        List<ChatMatchItem> allInstantChatData = instantMatchAdapter.getMessages();
        for (int i = 0; i < allInstantChatData.size(); i++) {
            ChatMatchItem chatMatchItem = allInstantChatData.get(i);
            User chatUserInfo = chatMatchItem.getUser();
            if (chatUserInfo != null && userId == chatUserInfo.getId()) {
                chatUserInfo.setVip(vip);
                break;
            }
        }
        instantMatchAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches a fresh listener to the conversation with item's user, replacing any earlier one
     * for the same path. The path puts the smaller id first: current status value 42 and user 17
     * give "17_42", and 17 and 42 give the same. Two queries watch the last message whose
     * msgStatus is -100 and the last whose msgStatus equals the current status value. One wrapper
     * serves both, so every snapshot goes to handleMessageChange with this item.
     */
    private void listenChat(final ChatMatchItem item) {
        if (AppConfig2.getProfile() == null || instantMatchAdapter == null || presenter == null || item == null) {
            return;
        }
        // Any conversation being watched means the list is not empty, so the empty state is hidden
        // before the data arrives.
        presenter.noDataLayout.setVisibility(View.GONE);
        int ownId = UserUtils.getCurrentUserStatus();
        final User user = item.getUser();
        String chatPath;
        if (ownId < user.getId()) {
            chatPath = ownId + "_" + user.getId();
        } else {
            chatPath = user.getId() + "_" + ownId;
        }
        Query messageQuery = ChatDatabase.getReference2(1).child(chatPath);
        if (chatListeners.containsKey(chatPath)) {
            ValueEventListener mListenerDB = chatListeners.get(chatPath);
            if (mListenerDB != null) {
                Logger2.d(MESSAGE_TAG, "本地已经存在监听，移除监听");
                // The old wrapper is removed from the queries only when both queries are recorded;
                // the listener entries are dropped either way before the new ones are stored.
                if (superLikeQueries.get(chatPath) != null && normalQueries.get(chatPath) != null) {
                    superLikeQueries.get(chatPath).removeEventListener(mListenerDB);
                    normalQueries.get(chatPath).removeEventListener(mListenerDB);
                    superLikeQueries.remove(chatPath);
                    normalQueries.remove(chatPath);
                }
                chatListeners.remove(chatPath);
                chatValueListeners.remove(chatPath);
            }
        } else {
            Logger2.d(MESSAGE_TAG, "本地还没有监听，mPaths.add(chatPath)");
            chatPaths.add(chatPath);
        }
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                handleMessageChange(dataSnapshot, item, user);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        Logger2.d(MESSAGE_TAG, "增加监听");
        FirebaseValueListener mMessageListener = new FirebaseValueListener(valueEventListener);
        Query superLikeQuery = messageQuery.orderByChild("msgStatus").equalTo(-100).limitToLast(1);
        Query normalQuery = messageQuery.orderByChild("msgStatus").equalTo(ownId).limitToLast(1);
        // All four maps are filled before the listener is attached, so the path can be found and
        // detached by removeAllListeners from this point on.
        chatValueListeners.put(chatPath, valueEventListener);
        chatListeners.put(chatPath, mMessageListener);
        superLikeQueries.put(chatPath, superLikeQuery);
        normalQueries.put(chatPath, normalQuery);
        normalQuery.addValueEventListener(mMessageListener);
        superLikeQuery.addValueEventListener(mMessageListener);
    }

    private void showChatTab() {
        // The chat tab always hides the discount view and tags it with the chat entrance name.
        presenter.discountView.setVisibility(View.GONE);
        presenter.discountView.setEntrance("entrance_coin_sale_match_chat");
        updateTabStyle(TAB_CHAT);
    }

    private void showAllMatchTab() {
        // The all-match tab shows the discount view only when a special coin product exists.
        presenter.discountView.setVisibility(ProductManager.getInstance().getSpecialCoinProduct() != null ? View.VISIBLE : View.GONE);
        presenter.discountView.setEntrance("entrance_coin_sale_match_all_match");
        updateTabStyle(1);
    }

    private void onMatchListLoaded(boolean success, MatchListResponse matchListResponse) {
        // Returns without touching any state when the screen is gone or has no views; otherwise
        // records the outcome for onRefresh.
        if (getSafeActivity() == null || getSafeActivity().isFinishing() || presenter == null) {
            return;
        }
        matchListLoading = false;
        matchListLoaded = success;
        if (success) {
            if (matchListResponse != null) {
                // getData() is called on a non-null response without a null check; an empty or
                // null item list leaves the adapter and matchList's old contents on screen
                // unchanged.
                matchList = matchListResponse.getData().getItems();
                if (matchList != null && matchList.size() > 0) {
                    likeEachAdapter.setData(matchList);
                    // Every user in the loaded match list is passed to UserUtils.blockId.
                    for (int i = 0; i < matchList.size(); i++) {
                        MatchRecord mWrapper = matchList.get(i);
                        UserUtils.blockId((mWrapper.getUser().getId()));
                    }
                }
            }
        } else {
            matchListLoaded = false;
        }
    }

    /**
     * Removes the user from the normal, instant and super-like maps and from the adapter; the
     * adapter removal repeats for each map that held the user. The system row and the Firebase
     * listeners are left in place.
     */
    private void removeUserFromMaps(int userId) {
        if (normalMatchMap != null && normalMatchMap.size() > 0) {
            if (normalMatchMap.containsKey(userId)) {
                normalMatchMap.remove(userId);
                instantMatchAdapter.removeMessage(userId);
            }
        }
        if (instantMatchMap != null && instantMatchMap.size() > 0) {
            if (instantMatchMap.containsKey(userId)) {
                instantMatchMap.remove(userId);
                instantMatchAdapter.removeMessage(userId);
            }
        }
        if (superLikeMatchMap != null && superLikeMatchMap.size() > 0) {
            if (superLikeMatchMap.containsKey(userId)) {
                superLikeMatchMap.remove(userId);
                instantMatchAdapter.removeMessage(userId);
            }
        }

    }

    /**
     * Removes only the first entry whose user has this id, then rebinds the match adapter; a
     * missing id or empty list changes nothing.
     */
    private void removeFromMatchList(int userId) {
        if (matchList != null && matchList.size() > 0) {
            int deleteIndex = -1;
            for (int i = 0; i < matchList.size(); i++) {
                User userInfo = matchList.get(i).getUser();
                if (userInfo != null && userInfo.getId() == userId) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex != -1) {
                matchList.remove(deleteIndex);
                if (likeEachAdapter != null) {
                    likeEachAdapter.setData(matchList);
                }

            }
        }
    }

    /**
     * Removes the user's rows like removeUserFromMaps, then reads the conversation once through
     * the same two msgStatus filters, without limitToLast, so all matching messages are included.
     * Each snapshot is handed to MessageSender.updateMessageStatus on AppContext.execute, off the
     * listener callback. Without a profile and user, only the local removal happens.
     */
    private void removeChatMessage(final int userId) {
        if (instantMatchMap != null && instantMatchMap.size() > 0 && instantMatchMap.containsKey(userId)) {
            Logger2.d("dsafdfdsa", "instantMatchListMap.containsKey(userId) : " + instantMatchMap.containsKey(userId));
            instantMatchMap.remove(userId);
            instantMatchAdapter.removeMessage(userId);
        }
        if (normalMatchMap != null && normalMatchMap.size() > 0 && normalMatchMap.containsKey(userId)) {
            Logger2.d("dsafdfdsa", "normalMatchListMap.containsKey(userId) : " + normalMatchMap.containsKey(userId));
            normalMatchMap.remove(userId);
            instantMatchAdapter.removeMessage(userId);
        }
        if (superLikeMatchMap != null && superLikeMatchMap.size() > 0 && superLikeMatchMap.containsKey(userId)) {
            Logger2.d("dsafdfdsa", "superLikeMatchListMap.containsKey(userId) : " + superLikeMatchMap.containsKey(userId));
            superLikeMatchMap.remove(userId);
            instantMatchAdapter.removeMessage(userId);
        }
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return;
        }
        // The path is built exactly as in listenChat, smaller id first, so both address the same
        // conversation.
        int ownId = UserUtils.getCurrentUserStatus();
        String chatPath;
        if (ownId < userId) {
            chatPath = ownId + "_" + userId;
        } else {
            chatPath = userId + "_" + ownId;
        }
        Logger2.d("dsafdfdsa", "mOwnChatPath : " + chatPath);

        FirebaseValueListener mListener = new FirebaseValueListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                AppContext.execute(new Runnable() {
                    @Override
                    public void run() {
                        MessageSender.updateMessageStatus(snapshot, userId);
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        ChatDatabase.getReference2(1).child(chatPath).orderByChild("msgStatus").equalTo(-100).addListenerForSingleValueEvent(mListener);
        ChatDatabase.getReference2(1).child(chatPath).orderByChild("msgStatus").equalTo(ownId).addListenerForSingleValueEvent(mListener);

    }

    /**
     * Position 0 marks the chat tab as selected with 21sp text, top gravity and a visible chat
     * layout. Any other value shows 14sp dimmed text, vertical centring and a hidden chat layout.
     */
    private void updateTabStyle(int position) {
        int selectedColor = getResources().getColor(R.color.color_3);
        int unselectedColor = getResources().getColor(R.color.color_3_20);
        presenter.chatTv.setTextColor(position == 0 ? selectedColor : unselectedColor);
        presenter.chatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 21 : 14);
        presenter.chatLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) presenter.chatTv.getLayoutParams();
            params.gravity = Gravity.TOP;
            presenter.chatTv.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) presenter.chatTv.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            presenter.chatTv.setLayoutParams(params);
        }
    }

    /**
     * Starts one history request at a time; the result is handled by onMessageHistoryLoaded.
     */
    private void loadMessageHistory() {
        if (historyRequesting) {
            return;
        }
        historyRequesting = true;
        MatchRepository.fetchBalance((success, messageHistoryResult) -> onMessageHistoryLoaded(success, messageHistoryResult));
    }

    /**
     * Super likes are added before ordinary matches, so those items already carry STATE_SUPER_LIKE
     * when their listeners start. When the match list is empty and the adapter holds no rows, the
     * empty-state view is shown.
     */
    private void onMessageHistoryLoaded(boolean success, MessageHistoryResult messageHistoryResult) {
        Logger2.d(MESSAGE_TAG, "getMessageHistoryDataCallBack");
        // The finishing check applies only when an activity exists; a null activity still reaches
        // the presenter check below.
        if (getSafeActivity() != null && getSafeActivity().isFinishing()) {
            return;
        }
        if (presenter == null || presenter.noDataLayout == null) {
            return;
        }
        historyRequesting = false;
        historyLoaded = success;
        if (historyLoaded) {
            if (messageHistoryResult != null) {
                List<ChatMatchItem> superLikeList = messageHistoryResult.getSuperLikeList();
                if (superLikeList != null && superLikeList.size() > 0) {
                    Logger2.d(MESSAGE_TAG, "getMessageHistoryDataCallBack  superLike_list.size :" + superLikeList.size());
                    addMatchItems(superLikeList, true);
                }
                List<ChatMatchItem> matchList = messageHistoryResult.getMatchList();
                if (matchList != null && matchList.size() > 0) {
                    Logger2.d(MESSAGE_TAG, "getMessageHistoryDataCallBack  matchList.size :" + matchList.size());
                    addMatchItems(matchList, false);
                } else {
                    if (instantMatchAdapter != null && instantMatchAdapter.getMessages().size() <= 0) {
                        presenter.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            historyLoaded = false;
        }
    }

    /**
     * Returns true, after showing a dialog, only when no instant chats remain and the user's rank
     * is below the used count. Example: remaining 0, rank 3, used 5 gives 3 >= 5 false, so the
     * dialog appears and true is returned. With rank 5 and used 5 it returns false and the chat
     * may start.
     */
    private boolean checkInstantChatLimit() {
        if (UserUtils.getRemainRandomVideoCount() <= 0) {
            if (UserUtils.getCurrentUserRank() >= UserUtils.getRandomVideoUsedCount()) {
                return false;
            } else {
                if (CoinManager.getInstance().isVip()) {
                    // VIP users get a plain purchase launch; others get launchForResult with 100
                    // when authenticated and 101 when not, and both pass 400.
                    DialogUtils.showImproveInfoDialog(getSafeActivity(), () -> CoinPurchaseLauncher.launch(getSafeActivity(), "coin_entrance_instant", 400), "coin_entrance_instant");
                } else {
                    DialogUtils.showImproveInfoDialog(getSafeActivity(), () -> CoinPurchaseLauncher.launchForResult(getSafeActivity(), "coin_entrance_instant", UserUtils.isAuthenticated() ? 100 : 101, 400), "coin_entrance_instant");
                }
                return true;

            }
        } else {
            return false;
        }
    }

    /**
     * Only the super-like batch has its type overwritten; other items keep whatever match type
     * they arrived with.
     */
    private void addMatchItems(List<ChatMatchItem> chatMatchItmes, boolean isSuperLike) {
        for (ChatMatchItem item : chatMatchItmes) {
            if (isSuperLike) {
                item.setMatchType(STATE_SUPER_LIKE);
            }
            listenChat(item);
        }
    }

    //监听系统消息
    private void listenSystemMessages() {
        // The system conversation path is "-99999_" followed by the current user status value.
        String chatPath = "-99999_" + UserUtils.getCurrentUserStatus();
        systemMessageListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot noticeSnapshot) {
                // Snapshots arriving before the list view exists are ignored.
                if (presenter.instantMatchChatList == null) return;
                handleSystemMessage(noticeSnapshot);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // The value listener always tracks the latest system message with msgStatus -100 and
        // rebuilds the system row from it.
        Query systemNoticeQuerys = ChatDatabase.getReference2(1).child(chatPath).orderByChild("msgStatus").equalTo(-100).limitToLast(1);
        systemNoticeQuery = systemNoticeQuerys;
        systemValueListener = new FirebaseValueListener(systemMessageListener);
        systemNoticeQuery.addValueEventListener(systemValueListener);

        systemChildEventListener = new ChildEventAdapter() {
            @Override
            public void onChildAdded(@NonNull final DataSnapshot snapshot, @Nullable String previousChildName) {
                Logger2.d("Sadfafasdf", "dataSnapshot" + snapshot);
                Logger2.d("Sadfafasdf", "收到 onChildAdded 的系统消息");
                SystemMessageHandler.handle(snapshot);
            }
        };
        // The child listener sees only messages whose timestamp is at least the server time at
        // registration, so older system messages are not replayed through SystemMessageHandler.
        systemMessageQuery = ChatDatabase.getReference2(1).child(chatPath).orderByChild("timestamp").startAt(AccountManager.getInstance().getServerTime());
        // Kept in a field so removeAllListeners can detach the same wrapper object.
        systemChildListener = new ChildListenerHandle(systemChildEventListener);
        systemMessageQuery.addChildEventListener(systemChildListener);


    }


    /**
     * Turns each child of a snapshot into the preview text, time and read flag of item, then files
     * the item by its match type or removes it when the conversation has ended. A null child value
     * or an older message returns from the whole method, skipping any remaining children. A
     * Throwable from one child is printed and the loop moves on.
     */
    private void handleMessageChange(DataSnapshot dataSnapshot, ChatMatchItem item, User user) {
        Logger2.d(MESSAGE_TAG, "handleMessageChange");
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            try {
                BaseFirebaseDatabaseMessage baseMessage = snapshot.getValue(BaseFirebaseDatabaseMessage.class);
                if (baseMessage == null) {
                    return;
                }
                Logger2.d(MESSAGE_TAG, "handleMessageChange baseMessage ： " + baseMessage.toString());
                ChatMatchItem chatMessage = instantMatchAdapter.getMessage(user.getId());
                if (chatMessage != null) {
                    //已有更新的消息时不再处理
                    if (baseMessage.getTimestamp() < chatMessage.getTimestamp() && !TextUtils.isEmpty(chatMessage.getLastMessage())) {
                        return;
                    }
                }
                int type = baseMessage.getType();
                if (type == 0) {
                    //文字消息
                    FirebaseDBTextMessage message = (FirebaseDBTextMessage) FirebaseDbMessageStatus.create(snapshot.getValue(FirebaseDBTextMessage.class), 0).getMessage();
                    Logger2.d(MESSAGE_TAG, "handleMessageChange message.text: ： " + message.getText());
                    item.setLastMessage(message.getText());
                } else if (type == 1) {
                    //图片消息
                    item.setLastMessage(getSafeActivity().getString(R.string.uploaded_image));
                } else if (type == 2) {
                    //音频消息
                    item.setLastMessage(getSafeActivity().getString(R.string.uploaded_voice));
                } else if (type == 3) {
                    //礼物消息
                    item.setLastMessage(getSafeActivity().getString(R.string.uploaded_gift));
                    // A gift sent to the current user triggers a guarded refetch and marks the
                    // profile for sync.
                    if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null && UserUtils.getCurrentUserStatus() == baseMessage.getRecipient()) {
                        MatchRepository.fetchOnceGuarded();
                        PreferenceStore.setBoolean(AppContext.getContext(), "need_sync_my_profile", true);
                    }
                }
                item.setTimestamp(baseMessage.getTimestamp());
                if (baseMessage.getSender() == UserUtils.getCurrentUserStatus()) {
                    //发送方是自己时，该消息置为已读
                    item.setRead(true);
                } else {
                    //发送方非自己，收到的信息有一个isread状态
                    item.setRead(baseMessage.isRead());
                }
                //验证版本
                int reveiveVersion = baseMessage.getReceiveVersion();
                // If this build's version code is below the version the message requires, the
                // preview is replaced with the upgrade prompt.
                if (AppContext.getVersionCode() < reveiveVersion) {
                    item.setLastMessage(getSafeActivity().getString(R.string.chat_upgrate_first_text) + getSafeActivity().getString(R.string.chat_upgrate_two_text));
                }
                //会话未结束时，按匹配类型加入对应列表
                if (baseMessage.getMsgStatus() != item.getUser().getId() && !UserUtils.isDismissedId(user.getId())) {
                    if (item.getMatchType() == STATE_NORMAL) {
                        normalMatchMap.put(user.getId(), item);
                        instantMatchAdapter.setData(normalMatchMap);

                    } else if (item.getMatchType() == STATE_SUPER_LIKE) {
                        // A user already in the normal map is not also added as a super like; the
                        // list is only redrawn.
                        if (!normalMatchMap.containsKey(user.getId())) {
                            superLikeMatchMap.put(user.getId(), item);
                            instantMatchAdapter.setData(superLikeMatchMap);
                        } else {
                            instantMatchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Instant rows are added only for users in neither other map. For a
                        // non-VIP receiving the message, the text is replaced with the lock tip
                        // when the message lacks the seen flag and the feature switch is on.
                        if (!superLikeMatchMap.containsKey(user.getId()) && !normalMatchMap.containsKey(user.getId())) {
                            if (!CoinManager.getInstance().isVip() && baseMessage.getSender() != UserUtils.getCurrentUserStatus()) {
                                if (!baseMessage.isHasSeeUserMessageCount() && UserUtils.isFeatureSwitchOn()) {
                                    item.setLastMessage(getSafeActivity().getString(R.string.lock_message_tip));
                                }
                            }
                            instantMatchMap.put(user.getId(), item);
                            instantMatchAdapter.setData(instantMatchMap);
                        }
                    }
                } else {
                    //会话已结束，从列表中移除
                    if (item.getMatchType() == STATE_NORMAL) {
                        if (normalMatchMap.containsKey(user.getId())) {
                            // The preview is emptied so a later snapshot for this item is not
                            // skipped by the timestamp check above.
                            item.setLastMessage("");
                            normalMatchMap.remove(user.getId());
                            instantMatchAdapter.removeMessage(user.getId());
                        }
                    } else if (item.getMatchType() == STATE_SUPER_LIKE) {
                        if (superLikeMatchMap.containsKey(user.getId())) {
                            item.setLastMessage("");
                            superLikeMatchMap.remove(user.getId());
                            instantMatchAdapter.removeMessage(user.getId());
                        }
                    } else {
                        if (instantMatchMap.containsKey(user.getId())) {
                            item.setLastMessage("");
                            instantMatchMap.remove(user.getId());
                            instantMatchAdapter.removeMessage(user.getId());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Builds a fresh system row from each child and stores it under -99999, so only the last child
     * of the snapshot stays visible. The text is read from the text message form for every type;
     * type 1 swaps in the image label, and other types keep that text. A null child value returns
     * from the whole method.
     */
    private void handleSystemMessage(DataSnapshot dataSnapshot) {
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            try {
                FbSysMessage systemMessage = snapshot.getValue(FbSysMessage.class);
                if (systemMessage == null) {
                    return;
                }
                int type = systemMessage.getType();
                //文字消息
                FirebaseDBTextMessage message = (FirebaseDBTextMessage) FirebaseDbMessageStatus.create(snapshot.getValue(FirebaseDBTextMessage.class), 1).getMessage();
                ChatMatchItem item = new ChatMatchItem();
                item.setLastMessage(message.getText());
                if (type == 0) {//文字消息
                    item.setLastMessage(message.getText());
                } else if (type == 1) {//图片信息
                    item.setLastMessage(getSafeActivity().getString(R.string.uploaded_image));
                }
                item.setTimestamp(message.getTimestamp());
                item.setMatchType(STATE_SYSTEM);
                if (systemMessage.getSender() == UserUtils.getCurrentUserStatus()) {
                    //发送方是自己时，该消息置为已读
                    item.setRead(true);
                } else {
                    //发送方非自己，收到的信息有一个isread状态
                    item.setRead(systemMessage.isRead());
                }
                systemMessageMap.put(-99999, item);
                instantMatchAdapter.setData(systemMessageMap);
                // A system message alone is enough to hide the empty state.
                presenter.noDataLayout.setVisibility(View.GONE);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(SaleCoinsEvent et) {
        // The offer view follows the event's show flag regardless of the current tab.
        presenter.discountView.setVisibility(et.isShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        if (!historyLoaded && !historyRequesting) {
            loadMessageHistory();
        }
        if (!matchListLoaded && !matchListLoading) {
            loadMatchList();
        }
    }

    /**
     * 新增好友时刷新点赞列表，并开始监听与该好友的会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewFriend(FriendAddedEvent newFriendAddEvent) {
        // Always reloads the match list, which returns early if a load is already running.
        loadMatchList();
        if (UserUtils.isPendingId(newFriendAddEvent.getSenderId())) {
            // For a pending sender, posts a scroll to the last card: with 5 cards the index is 4,
            // and with none Math.max keeps it at 0.
            EventBus.getDefault().post(
                    new MatchScrollEvent(Math.max(UserUtils.cardList
                            .size() - 1, 0), false, true));
        }

        // A user found in the instant map is moved to the normal map as a match; both maps are
        // then pushed to the adapter.
        ChatMatchItem it = instantMatchMap.get(newFriendAddEvent.getSenderId());
        if (it != null) {
            it.setMatchType(STATE_MATCHED);
            instantMatchMap.remove(it.getUser().getId());
            normalMatchMap.put(it.getUser().getId(), it);
            if (instantMatchAdapter != null) {
                instantMatchAdapter.setData(instantMatchMap);
                instantMatchAdapter.setData(normalMatchMap);
            }
        }

        // The same move for a user found in the super-like map, whose old row is removed from the
        // adapter first.
        ChatMatchItem superMatchItem = superLikeMatchMap.get(newFriendAddEvent.getSenderId());
        if (superMatchItem != null) {
            superMatchItem.setMatchType(STATE_MATCHED);
            superLikeMatchMap.remove(superMatchItem.getUser().getId());
            instantMatchAdapter.removeMessage(superMatchItem.getUser().getId());
            normalMatchMap.put(superMatchItem.getUser().getId(), superMatchItem);
            if (instantMatchAdapter != null) {
                instantMatchAdapter.setData(normalMatchMap);
                instantMatchAdapter.setData(superLikeMatchMap);
            }
        }

        ChatMatchItem userMatchInfo = normalMatchMap.get(newFriendAddEvent.getSenderId());
        Logger2.d("addNewFriend", "normalMatchListMap.get(newFriendAddEvent.getSenderId()) : " + normalMatchMap.get(newFriendAddEvent.getSenderId()));
        // With no existing row, a new unread match item is built from the event fields and stamped
        // with the current server time, so it is not skipped as older.
        if (userMatchInfo == null) {
            userMatchInfo = new ChatMatchItem();
            User userInfo = new User();
            userInfo.setId(newFriendAddEvent.getSenderId());
            userInfo.setDeviceToken(newFriendAddEvent.getDeviceToken());
            userInfo.setUsername(newFriendAddEvent.getUsername());
            userInfo.setPicture(newFriendAddEvent.getPicture());
            userMatchInfo.setUser(userInfo);
            userMatchInfo.setRead(false);
            userMatchInfo.setTimestamp(AccountManager.getInstance().getServerTime());
            userMatchInfo.setMatchType(STATE_MATCHED);
            normalMatchMap.put(newFriendAddEvent.getSenderId(), userMatchInfo);
            if (instantMatchAdapter != null) {
                instantMatchAdapter.setData(normalMatchMap);
            }
        }
        // Runs for every event, replacing any listener already on this conversation.
        listenChat(userMatchInfo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userBlockEvent(UserBlockEvent event) {
        // Blocking removes the user from the chat maps and from the horizontal match list.
        removeUserFromMaps(event.getUserId());
        removeFromMatchList(event.getUserId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferAnimEvent(TempOfferEvent event) {
        // The stored flag decides whether the temporary offer is shown.
        if (PreferenceStore.getBooleanOr(AppContext.getContext(), "key_show_temp_offer", false)) {
            presenter.discountView.showTempOffer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChatMessageEvent(ClearChatEvent event) {
        // Clearing a chat only removes the rows locally.
        removeUserFromMaps(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteChatMessageEvent(DeleteChatEvent event) {
        // Deleting also updates message statuses in the database through removeChatMessage.
        removeChatMessage(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void superLikeMessageHistoryCreateEvent(SuperLikeHistoryEvent event) {
        if (event.getItem() == null) {
            return;
        }
        ChatMatchItem item = event.getItem();
        ChatMatchItem superLikeMatchItem = superLikeMatchMap.get(item.getUser().getId());
        ChatMatchItem instantMatchItem = instantMatchMap.get(item.getUser().getId());
        if (instantMatchItem != null) {
            instantMatchItem.setMatchType(STATE_SUPER_LIKE);
            instantMatchMap.remove(item.getUser().getId());
            if (superLikeMatchItem == null) {
                superLikeMatchMap.put(item.getUser().getId(), instantMatchItem);
                instantMatchAdapter.setData(superLikeMatchMap);
                listenChat(event.getItem());
            }
        }
    }

    @Override
    public HomeMessageViews createPresenter(View container, View.OnClickListener mOnClick) {
        return new HomeMessageViews(container, mOnClick);
    }

    /**
     * Builds the horizontal match list and the vertical chat list; the chat list gets a touch
     * listener for swipeable rows.
     */
    private void initRecyclerViews() {
        likeEachAdapter = new LikeEachAdapter(getSafeActivity());
        LinearLayoutManager mLinearLayoutManagerL = new LinearLayoutManager(getSafeActivity());
        mLinearLayoutManagerL.setOrientation(RecyclerView.HORIZONTAL);
        presenter.likeEachList.setLayoutManager(mLinearLayoutManagerL);
        presenter.likeEachList.setAdapter(likeEachAdapter);

        instantMatchAdapter = new InstantMatchAdapter(getSafeActivity());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getSafeActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        presenter.instantMatchChatList.setLayoutManager(mLinearLayoutManager);
        presenter.instantMatchChatList.addOnItemTouchListener(new MessageSwipeItemLayout.OnSwipeItemTouchListener(getSafeActivity()));
        presenter.instantMatchChatList.setAdapter(instantMatchAdapter);
        // Initial state of the notification prompt; onResume rechecks it each time.
        presenter.notiBtnLayout.setVisibility(NotificationHelper.isEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * Reports the match adapter's red mask state, or false before initRecyclerViews has created
     * it.
     */
    public boolean getRedMaskState() {
        if (likeEachAdapter != null) {
            Logger2.d("RedMaskState", "mChatEachotherAdapter getRedMaskState :" + likeEachAdapter.getRedMaskState());
            return likeEachAdapter.getRedMaskState();

        }
        return false;
    }

    @Override
    public void onStateChanged(int state) {
        // The index is stored before the presenter check so initData can apply it later; values
        // other than 0 and 1 are stored but change nothing on screen.
        this.tabIndex = state;
        if (presenter == null) {
            return;
        }
        if (state == 0) {
            showChatTab();
        } else if (state == 1) {
            showAllMatchTab();
        }
    }

    @Override
    public void onVipChanged(boolean isVisible, boolean isVisibleToUser) {

    }

    public void onTabHidden() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter == null || presenter.discountView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (PreferenceStore.getBooleanOr(AppContext.getContext(), "key_show_temp_offer", false)) {
                presenter.discountView.showTempOffer();
            }
        }
    }

    @Override
    public String getPageName() {
        return "home_message";
    }

    /**
     * Makes the toolbar tall enough to extend under the status bar: height is top_pannel_height
     * plus the status bar height, and the top padding equals the status bar height. Example: a
     * 24px status bar and a 56px dimension give an 80px toolbar with 24px top padding.
     */
    public void zx() {
        int height = ScreenUtils.getStatusBarHeight(presenter.toolBar.getContext());
        int statusBarHeight = presenter.toolBar.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.top_pannel_height) + height;
        ViewGroup.LayoutParams headLayoutParams = presenter.toolBar.getLayoutParams();
        headLayoutParams.height = statusBarHeight;

        presenter.toolBar.setLayoutParams(headLayoutParams);
        presenter.toolBar.setPadding(
                presenter.toolBar.getPaddingLeft(),
                height,
                presenter.toolBar.getPaddingRight(),
                presenter.toolBar.getPaddingBottom()
        );
    }


}

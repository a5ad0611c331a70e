/*
 * Keeps one shared, paged list of party rooms and trims it against live attributes of an RTM
 * public channel. Pages of 30 come from MatchRepository.fetchPartyList, and a non-forced reload is
 * throttled to once per three minutes unless a new channel has appeared. Joining the channel or
 * asking for its attributes feeds parseAttributes, which merges raw attributes by position and
 * timestamp and decodes them into ChannelInfo keyed by channel name. Both paths end in
 * refreshAudiences and then a posted listener notification. setChannelName must be called first,
 * or startListening does nothing.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import android.text.TextUtils;

import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bean.RtmChannelAttrBeanArrayList;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * 公共的语音聊天室管理器
 */
public class PageRefreshManager {

    private static final String LOG_TAG = "PartyUtils";
    private static final int PAGE_SIZE = 30;

    /**
     * 刷新频率过快依然会拦截
     */
    private static final int ATTR_REFRESH_INTERVAL_MS = 3 * 60 * 1000;

    /**
     * Callbacks arrive from tasks posted through AppContext.post, and onListUpdated receives the
     * manager's own partyList, not a copy.
     */
    public interface PartyListener {

        void onListUpdated(List<PartyListBean> list);

        void onListRefreshFailed();

    }

    /**
     * INSTANCE is created when this holder class is first initialised, which happens on the first
     * getInstance call, and class initialisation runs only once.
     */
    private static final class SingletonHolder {
        private static final PageRefreshManager INSTANCE = new PageRefreshManager();

        private static PageRefreshManager get() {
            return INSTANCE;
        }
    }

    public static final Gson JSON_PARSER = new Gson();

    public static PageRefreshManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * The last requested page, counted from 1. loadNextPage advances it before fetching, and a
     * failed append rolls it back.
     */
    private int pageIndex = 1;
    private String channelName = null;
    private RtmChannel rtmChannel;
    /**
     * Latest decoded channel info keyed by channel name. It is replaced wholesale on each
     * parseAttributes run and read by refreshAudiences.
     */
    private final Map<String, ChannelInfo> channelInfos = new HashMap<>();
    /**
     * False until attributes arrive after construction or stopListening. While it is false,
     * refreshAudiences leaves the party list unfiltered.
     */
    private boolean attributesValid = false;
    /**
     * 确认有没有成功监听公共频道
     */
    private boolean listening = false;
    private final ArrayList<PartyListBean> partyList = new ArrayList<>();
    private final Set<PartyListener> listeners = new HashSet<>();
    /**
     * Time of the last successful page fetch. Its starting value of 0 means the throttle does not
     * block the first fetch.
     */
    private long lastFetchTime = 0;
    private long lastListenTime = 0;

    /**
     * 频道监听器
     */
    private final RtmChannelListener channelListener = new RtmChannelListenerAdapter() {
        // Attribute pushes are re-posted through AppContext.post, so the flag change and the
        // parsing run in the posted task rather than inside the RTM callback.
        @Override
        public void onAttributesUpdated(final List<RtmChannelAttribute> attributes) {
            Logger2.info(LOG_TAG, "公共频道属性改变 onAttributesUpdated " + attributes);
            AppContext.post(() -> {
                attributesValid = true;
                parseAttributes(attributes);
            });
        }
    };

    /**
     * Local copy of the raw attributes. It is kept across updates so mergeAttributes can compare
     * entries position by position against their timestamps.
     */
    private final ArrayList<RtmChannelAttribute> attributeList = new ArrayList<>();

    private final Runnable listenTask = new Runnable() {
        @Override
        public void run() {
            // The returned channel is stored for stopListening and fetchChannelAttributes. The
            // join callbacks themselves only set listening and lastListenTime.
            rtmChannel = PartyRtmHelper.getInstance().joinChannelWithResult(channelName, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    AppContext.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info(LOG_TAG, "开始监听 公共频道, 是否成功：是");
                            listening = true;
                            lastListenTime = System.currentTimeMillis();
                        }
                    });
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    AppContext.post(new Runnable() {
                        @Override
                        public void run() {
                            // Error code 6 is handled like a success and keeps listening true. Any
                            // other failure clears listening and lastListenTime, so the next
                            // startListening joins again with no delay.
                            if (error != null && error.getErrorCode() == 6) {
                                // 已经成功加入频道，不需要二次加入
                                Logger2.info(LOG_TAG, "已经成功监听 公共频道 不需要二次加入");
                                listening = true;
                                lastListenTime = System.currentTimeMillis();
                            } else {
                                Logger2.info(LOG_TAG, "开始监听 公共频道, 是否成功：否");
                                listening = false;
                                lastListenTime = 0;
                            }
                        }
                    });
                }
            }, channelListener);
        }
    };

    private PageRefreshManager() {
    }

    /**
     * 手动刷新
     */
    public void refresh() {
        reload(false);
    }

    /**
     * 重新刷新
     * @param force 是否跳过频率限制
     */
    public void reload(boolean force) {
        // Resets to page 1, requests a replacing fetch (skipped if throttled) and makes sure the
        // channel listener is running.
        resetPageIndex();
        fetchPartyList(pageIndex, force, false);
        startListening();
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Paging passes force as true, so it always bypasses the three-minute throttle.
        pageIndex += 1; // 页码 + 1
        fetchPartyList(pageIndex, true, true);

    }

    /**
     * 从第一页开始
     */
    private void resetPageIndex() {
        pageIndex = 1;
    }

    /**
     * 设置 rtm 的频道名称
     */
    public void setChannelName(String channel) {
        channelName = channel;
    }

    /**
     * 没有出现新的频道，并且上一次刷新时间未超过 3 分钟
     */
    private boolean isRecentlyFetched() {
        // Example: with no new channel and a success 100000 ms ago, 100000 < 180000, so this
        // returns true and a non-forced reload is skipped. A newly seen channel makes it false at
        // once.
        return !hasNewChannel && (System.currentTimeMillis() - lastFetchTime) < ATTR_REFRESH_INTERVAL_MS;
    }

    /**
     * 通过接口，获取最新的 party 列表
     * @param pageIndex 页码
     * @param append 是否追加在旧数据后面，为 false 时先清空旧数据
     * @param force 是否跳过频率限制
     */
    private void fetchPartyList(int pageIndex, boolean force, final boolean append) {
        // The parameter shadows the field; this.pageIndex below refers to the field.
        if (isRecentlyFetched() && !force) {
            Logger2.warn(LOG_TAG, "接口，获取到最新的 party 列表，间隔不足 3 分钟，不作请求");
            return;
        }
        MatchRepository.fetchPartyList(PAGE_SIZE, pageIndex, (success, response) -> {
            if (success && response != null && response.getList() != null) {
                lastFetchTime = System.currentTimeMillis();
                // Only a first-page load clears hasNewChannel and the old list. An appended page
                // keeps both.
                if (! append) {
                    hasNewChannel = false;
                }
                Logger2.info(LOG_TAG, "接口，获取到最新的 party 列表，刷新数据, 数组大小: " + response.getList().size());
                Logger2.info(LOG_TAG, "数据: " + response.getList());
                Logger2.info(LOG_TAG, "mChannelAttributes, 数组大小: " + channelInfos.size());
                if (! append) {
                    partyList.clear();
                }
                partyList.addAll(response.getList());

                Logger2.info(LOG_TAG, "mChannelAttrValid = " + attributesValid);
                // Filtering runs right after the new page is added, so parties whose channel is
                // absent from the latest attributes are dropped before listeners see the list.
                refreshAudiences();
                notifyListenersUpdated();
            } else {
                Logger2.warn(LOG_TAG, "接口，获取最新的 party 列表失败");
                // The field is rolled back only if nothing has moved it since. Example: if page 3
                // fails, the field becomes 2 and the next loadNextPage asks for 3 again. A reload
                // that already reset it to 1 is left alone.
                if (append && this.pageIndex == pageIndex) {
                    this.pageIndex = pageIndex - 1;
                }
                notifyRefreshFailed();
            }
        });
    }

    /**
     * 主动获取 频道属性，不需要等到频道属性发生改变通知
     */
    public void fetchChannelAttributes() {
        // Returns early only when both the name and the joined channel are missing. Otherwise the
        // name is used, with the channel id as the fallback.
        if (TextUtils.isEmpty(channelName) && rtmChannel == null) {
            Logger2.warn(LOG_TAG, "主动获取 频道属性 出错，未设置 频道名称");
            return;
        }

        String channel = TextUtils.isEmpty(channelName) ? rtmChannel.getId() : channelName;
        // Failure only logs; attributesValid and the list stay as they were.
        PartyRtmHelper.getInstance().getRtmClient().getChannelAttributes(channel, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(final List<RtmChannelAttribute> attributes) {
                Logger2.info(LOG_TAG, "主动获取 频道属性" + attributes);
                AppContext.post(() -> {
                    attributesValid = true;
                    parseAttributes(attributes);
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger2.warn(LOG_TAG, "主动获取 频道属性失败, " + errorInfo.toString());
            }
        });
    }

    /**
     * 开始监听 公共频道
     */
    public void startListening() {
        if (TextUtils.isEmpty(channelName)) {
            Logger2.warn(LOG_TAG, "监听 公共频道 出错，公共频道 未设置");
            return;
        }

        // listening is set before the join finishes, so repeated calls do not queue extra joins.
        // The join callbacks then confirm or clear it.
        if (! listening) {
            fetchChannelAttributes();
            listening = true;
            // The delay is the time since the last successful join, and anything over 3000 ms
            // becomes 0. Example: a join 1200 ms ago gives a 1200 ms delay, and lastListenTime 0
            // gives no delay.
            long delayMs = System.currentTimeMillis() - lastListenTime;
            if (delayMs > 3000) {
                delayMs = 0;
            }
            AppContext.postDelayed(listenTask, delayMs);
        }
    }

    /**
     * 停止监听 公共频道
     */
    public void stopListening() {
        // rtmChannel is set only when listenTask runs, so a stop before that returns here.
        if (rtmChannel == null) {
            Logger2.warn(LOG_TAG, "公共频道还未加入，不需要暂停");
            return;
        }

        Logger2.info(LOG_TAG, "停止监听 公共频道");
        PartyRtmHelper.getInstance().leaveChannel(channelName);
        // Drops a listenTask still waiting on its delay, then clears the state so the next
        // startListening fetches attributes and joins again.
        AppContext.removeCallbacks(listenTask);
        attributesValid = false;
        listening = false;
        rtmChannel = null;
    }

    /**
     * 频道属性里出现了新的频道
     */
    private boolean hasNewChannel = false;

    /**
     * 解析频道属性，更新本地的频道信息，并标记是否出现了新的频道
     */
    private void parseAttributes(List<RtmChannelAttribute> rawAttrs) {
        // 拿到最新的频道属性
        mergeAttributes(rawAttrs);
        // 转换json成频道属性
        ArrayList<ChannelInfo> chatRoomList = new RtmChannelAttrBeanArrayList();
        // Decodes each merged attribute value as a JSON list of ChannelInfo. A value that fails to
        // parse is logged and skipped, so the other keys still count.
        for (RtmChannelAttribute a : attributeList) {
            String key = a.getKey();
            String rawValue = a.getValue(); // 频道值， json 的string类型
            Logger2.warn(LOG_TAG, "key = " + key);
            Logger2.warn(LOG_TAG, "value = " + rawValue);

            RtmChannelAttrBeanArrayList channelList = null;
            try {
                channelList = JSON_PARSER.fromJson(
                    rawValue, RtmChannelAttrBeanArrayList.class);
            } catch (Exception e) {
                // 出现错误直接打印一下 无关大雅的问题, 不管
                Logger2.warn(LOG_TAG, "解析出错, value = " + rawValue);
                if (Logger2.isDebug()) {
                    e.printStackTrace();
                }
            }

            if (channelList != null) {
                chatRoomList.addAll(channelList);
            }
        }

        // If a channel name appears more than once, the last decoded entry is kept. hasNewChannel
        // becomes true when any name is missing from the previous map, and it stays true until a
        // first-page fetch succeeds.
        Map<String, ChannelInfo> latestChannels = new HashMap<>();
        for (ChannelInfo chatRoom : chatRoomList) {
            String key = chatRoom.getChannelName();
            latestChannels.put(key, chatRoom);

            if (! hasNewChannel && channelInfos.get(key) == null) {
                hasNewChannel = true;
            }
        }
        // Replacing the whole map means channels absent from this update disappear, and
        // refreshAudiences then removes their parties.
        channelInfos.clear();
        channelInfos.putAll(latestChannels);

        // 本地频道和最新的频道对比，如果不存在了就删除
        refreshAudiences();
        notifyListenersUpdated();
    }

    private void refreshAudiences() {
        if (! attributesValid) {
            return;
        }

        // 不管有没有新建的频道，都刷新一下，频道属性可能被更新了一次，也可能最新的频道属性并没有新增的房间
        // 对比是不是同一个语音房间
        ListIterator<PartyListBean> listIterator = partyList.listIterator();
        while (listIterator.hasNext()) {
            PartyListBean party = listIterator.next();
            ChannelInfo channelInfo = channelInfos.get(party.getChannel());
            // Removal goes through the iterator, which avoids ConcurrentModificationException
            // while walking partyList.
            if (channelInfo == null) {
                Logger2.info(LOG_TAG, party.getChannel() + " 频道下线了");
                // 语音房间被删了，那就从列表里移除
                listIterator.remove();
                continue;
            } else {
                Logger2.info(LOG_TAG, party.getChannel() + " 频道还存在");
            }
            List<Integer> idList = channelInfo.getAudienceIds();
            // The audience count and ids come from the channel info and replace what the server
            // list had. Each audience is built from its id with null as the second value.
            party.setAudienceAmount(channelInfo.getAudienceAmount());
            List<PartyListBean.Audience> newAudiences = new ArrayList<>();
            for (Integer id : idList) {
                Logger2.info(LOG_TAG, party.getChannel() + "创建新的观众, id = " + id);
                newAudiences.add(new PartyListBean.Audience(id, null));
            }
            party.setAudiences(newAudiences);
        }
    }

    /**
     * 通知所有厅刷新
     */
    private void notifyListenersUpdated() {
        // Notifications are posted, so listeners see partyList as it is when the task runs.
        // HashSet iteration gives them no fixed order.
        AppContext.post(() -> {
            for (PartyListener listener : listeners) {
                listener.onListUpdated(partyList);
            }
        });
    }

    private void notifyRefreshFailed() {
        AppContext.post(() -> {
            for (PartyListener listener : listeners) {
                listener.onListRefreshFailed();
            }
        });
    }

    /**
     * 根据时间戳，把频道属性合并在 attributeList 内
     */
    private void mergeAttributes(List<RtmChannelAttribute> remoteAttrs) {
        // Entries are matched by index, not by key, and both sizes are read once. Example: with 3
        // local and 1 remote entries, index 0 is compared, then index 1 is removed twice, leaving
        // one entry.
        int localSize = attributeList.size();
        int remoteSize = remoteAttrs.size();

        for (int i = 0; i < Math.max(localSize, remoteSize); i++) {
            if (i >= localSize) {
                // 对方有的属性，自己没有的情况
                Logger2.info(LOG_TAG, "新增的频道属性 key ，直接添加: " + remoteAttrs.get(i).getKey());
                attributeList.add(remoteAttrs.get(i));
                continue;
            }
            // Each pass removes the entry at remoteSize, which shifts the next surplus entry into
            // that slot.
            if (i >= remoteSize) {
                // 自己有的属性，对方没有的情况，要删除；多出来的属性依次移到 remoteSize 的位置上
                Logger2.info(LOG_TAG, "最新的频道属性里面没有这些 key 了: " + attributeList.get(remoteSize).getKey());
                attributeList.remove(remoteSize);
                continue;
            }

            long remoteTimestamp = remoteAttrs.get(i).getLastUpdateTs();
            long localTimestamp = attributeList.get(i).getLastUpdateTs();
            // A remote entry with an equal or newer lastUpdateTs replaces the local one; an older
            // one is ignored.
            if (remoteTimestamp >= localTimestamp) {
                Logger2.info(LOG_TAG,
                    "收到了最新的频道属性, 收到的时间戳: " + remoteTimestamp);
                attributeList.set(i, remoteAttrs.get(i));
            } else {
                Logger2.warn(LOG_TAG,
                    "收到了过期/已经存在的频道属性, 当前时间戳: " + localTimestamp + ", "
                        + "收到的时间戳: " + remoteTimestamp);
            }
        }
    }

    /**
     * 添加观察者
     */
    public void addListener(@NonNull PartyListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除观察者
     */
    public void removeListener(@NonNull PartyListener listener) {
        listeners.remove(listener);
    }

    /**
     * 获取最新的语音房间列表
     */
    public ArrayList<PartyListBean> getPartyList() {
        // Returns the live internal list, not a copy.
        return partyList;
    }

    /**
     * 添加 派对，插入到列表开头
     */
    public void addParty(PartyListBean party) {
        // A fresh list iterator sits before index 0, so add inserts at the head. Listeners are not
        // notified.
        partyList.listIterator().add(party);
    }

    /**
     * 移除 派对，按派对 id 匹配
     */
    public void removeParty(PartyListBean party) {
        // Removes every entry whose id matches, not only the first, and sends no notification.
        ListIterator<PartyListBean> listIterator = partyList.listIterator();
        while (listIterator.hasNext()) {
            PartyListBean partyBean = listIterator.next();
            if (partyBean.getId() == party.getId()) {
                listIterator.remove();
            }
        }
    }

    /**
     * 在本地列表中根据派对 id 查找，找不到时返回 null
     */
    @Nullable
    public PartyListBean findPartyById(int id) {
        PartyListBean party = null;

        // 在本地缓存里面查询
        ListIterator<PartyListBean> listIterator = partyList.listIterator();
        while (listIterator.hasNext()) {
            party = listIterator.next();
            if (party.getId() == id) {
                return party;
            }
        }

        return null;
    }
}

/*
 * Drives a RecyclerView of chat messages between the current user and one chat partner, rendering
 * text, image, voice and gift rows. The rows live in two structures kept in step: statusMap holds
 * each FirebaseDbMessageStatus by its random key, and keyTimeList holds (key, timestamp) pairs in
 * display order. Positions and item count come from keyTimeList, while content comes from
 * statusMap. addStatus, setStatus, updateStatus and removeStatus change both structures together
 * and send the matching RecyclerView notifications. Voice rows share one MediaPlayer, and
 * playingPosition and lastPlayingPosition track which row is playing. Once clearAll sets the
 * cleared flag, status changes are ignored and resending is refused.
 */
package com.calteria.app;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import androidx.annotation.NonNull;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.customview.widgets.AvatarView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.rec.ChatActivity;
import com.android.usercard.UserCardActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.chat.bean.DbUnReadBean;
import com.melvalia.common.chat.message.bean.FirebaseDBGiftMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBImageMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBTextMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBVoiceMessage;
import com.melvalia.common.chat.message.bean.FirebaseDbMessageStatus;
import com.melvalia.common.database.UnsendDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 聊天页消息列表适配器：自己发送的消息用 MineMessageViewHolder，对方的消息用 OtherMessageViewHolder
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 对应 { @link MineMessageViewHolder }
     */
    public static final int TYPE_MINE = 0;
    /**
     * 对应 { @link OtherMessageViewHolder }
     */
    public static final int TYPE_OTHER = 1;

    /**
     * 聊天图片显示的最长边 (160dp)
     */
    public static final int MAX_IMAGE_WIDTH = DensityUtil.
            dp2px(AppContext.get(), 160.0f);

    /**
     * 与上一条消息间隔超过三分钟时显示时间戳
     */
    public static final int SHOW_TIME_GAP = 3 * 60 * 1000;
    /**
     * ChatActivity 的 PanelCallback 的接口具体实现
     */
    public final ChatActivity.PanelCallback chatListener;
    /**
     * 重新上传文件时使用的 ChatCallback
     */
    public ChatCallback chatCallback;
    /**
     * ChatActivity 的 activity
     */
    public ChatActivity activity;
    /**
     * 图片 浏览者
     */
    public ImageViewer imageViewer;
    /**
     * 当前的用户 id
     */
    public int userId = -1;
    /**
     * 播放 音频 操作的 上一次的 播放位置
     */
    public int lastPlayingPosition;
    /**
     * 聊天用户id
     */
    public final int chatUserId;

    /**
     * 大图预览开始时间
     */
    public long viewStartTime;
    /**
     * 是否 执行 clear 操作
     */
    public boolean cleared;

    /**
     * 是否加载过 未读消息
     */
    public boolean loaded;
    /**
     * 头像 url (string)
     */
    public String avatarUrl;
    /**
     * 存储的 chatid
     */
    public String chatId;
    /**
     * 当前 音频 播放 的位置
     */
    public int playingPosition = 0;
    /**
     * 音频播放 器
     */
    public MediaPlayer mediaPlayer;

    /**
     * 等待播放动画的礼物消息
     */
    public Set<FirebaseDBGiftMessage> pendingGiftMessages = new HashSet<>();
    /**
     * 随机 key 与 对应的 FirebaseDbMessageStatus
     */
    public Map<String, FirebaseDbMessageStatus> statusMap = new HashMap<>();
    /**
     * 随机 key 与 时间 戳
     */
    public List<Pair<String, Long>> keyTimeList = new ArrayList<>();
    /**
     * 对方头像是否显示 VIP 标识
     */
    public boolean isVip = false;


    /**
     * 聊天 适配器
     *
     * @param activity            聊天页
     * @param chatUserId         聊天用户id
     * @param avatarUrl          头像url
     * @param chatId             存储的 chatid
     * @param chatListener        ChatActivity 的 PanelCallback 的接口具体实现
     * @param chatCallback        重新上传文件时使用的 ChatCallback
     */
    public ChatAdapter(ChatActivity activity, int chatUserId, String
            avatarUrl, String chatId, ChatActivity.PanelCallback chatListener,
                       ChatCallback chatCallback) {
        // The activity is stored first because init() passes it to ImageViewer.with and to
        // ImageLoaderConfiguration.createDefault.
        this.activity = activity;
        // userId decides row ownership: getItemViewType and loadUnreadMessages compare each
        // message's sender against it.
        userId = PreferenceStore.getIntValue(activity, "user_id");
        this.avatarUrl = avatarUrl;
        this.chatCallback = chatCallback;
        this.chatId = chatId;
        this.chatUserId = chatUserId;
        this.chatListener = chatListener;
        // init() has to run after the activity field is assigned, since both objects it builds
        // take the activity as their context.
        init();
    }


    /**
     * 加载自己发送但未发送成功的消息
     */
    private void loadUnreadMessages() {
        // Every unsent row stored under this chatId is read, and only rows that pass the checks
        // below become list entries.
        List<DbUnReadBean> unreadBeans = UnsendDatabase
                .getInstance(AppContext.get())
                .getUnsendDao().findByChatPath(chatId);
        // Each surviving row goes through addStatus, so a key that is already listed is skipped
        // and nothing is added after clearAll.
        for (int i = 0; i < unreadBeans.size(); i++) {
            DbUnReadBean unReadBean = unreadBeans.get(i);
            // Types 0 and 3 (text and gift in onBindViewHolder) pass without a file check, and
            // because || short-circuits, their local path is never read. Any other type is kept
            // only when its file at getLocalPath still exists on disk.
            if (unReadBean.getType() == 0 || unReadBean.getType() ==
                    3 || new File(unReadBean
                    .getLocalPath()).exists()) {
                // Only messages the current user sent are restored; unsent rows from other senders
                // under the same chat path are dropped.
                if (unReadBean.getSender() == userId) {
                    // The status is rebuilt from the database row, keeping the row's random key,
                    // so addStatus files it under that key.
                    FirebaseDbMessageStatus status = FirebaseDbMessageStatus.create(unReadBean);
                    addStatus(status);
                }
            }
        }
    }


    /**
     * 圣诞主题 (类型 1) 时，根据 viewholder 的类型 设置背景和文字颜色
     *
     * @param holder RecyclerView.ViewHolder
     */
    private void applyChristmasTheme(RecyclerView.ViewHolder holder) {
        // The Christmas styling applies only when the theme value is 1; for any other value this
        // method leaves the holder's views as they are.
        if (ThemeManager.getInstance().obtainHolder().getAppTheme() == 1) {
            // Own rows get a new text and voice bubble background plus a new text and voice-length
            // colour, while other rows only get new bubble backgrounds.
            if (holder instanceof MineMessageViewHolder) {
                ((MineMessageViewHolder) holder).text.setBackground(ResourceUtils.
                        getDrawable(AppContext.get(), R.drawable.chat_mine_text_bg_christmas));
                ((MineMessageViewHolder) holder).text.setTextColor(ResourceUtils.
                        getColor(AppContext.get(), R.color.text_christmas));

                ((MineMessageViewHolder) holder).voiceLengthView.setTextColor(ResourceUtils.
                        getColor(AppContext.get(), R.color.text_christmas));

                ((MineMessageViewHolder) holder).voiceLayout.setBackground(ResourceUtils.
                        getDrawable(AppContext.get(), R.drawable.chat_mine_text_bg_christmas));

            } else if (holder instanceof OtherMessageViewHolder) {
                ((OtherMessageViewHolder) holder).otherTextLayout.setBackground(ResourceUtils.
                        getDrawable(AppContext.get(), R.drawable.chat_other_text_bg_christmas));
                ((OtherMessageViewHolder) holder).voiceLayout.setBackground(ResourceUtils.
                        getDrawable(AppContext.get(), R.drawable.chat_other_text_bg_christmas));
            }
        }
    }

    /**
     * 显示 升级 提示文字
     *
     * @param textView TextView
     */
    private void setUpgradeText(TextView textView) {
        // The first string is plain, and the second is appended after it and coloured blue.
        String prefix = activity.getString(R.string.chat_upgrate_first_text);
        String message = prefix + activity.getString(R.string.chat_upgrate_two_text);
        SpannableStringBuilder spanBuilder = new
                SpannableStringBuilder(message);
        // The span covers the appended part only. With a 10-character prefix and a 6-character
        // second part, it covers indices 10 to 16.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 10 would take the blue colour and
        // text inserted at the end would not.
        spanBuilder.setSpan(span, prefix.length(), message.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
    }

    /**
     * 查找 聊天对象 发送的 最后一条 文本消息 的位置
     *
     * @return int 找到时返回位置，没找到返回 -1
     */
    private int findLastOwnTextPosition() {
        // The scan runs from the newest row backwards and returns the first text message whose
        // sender is chatUserId, the chat partner. For rows [0: partner text, 1: partner image, 2:
        // own text], index 2 is skipped by sender, index 1 by type, and 0 is returned.
        if (keyTimeList != null && keyTimeList.size() > 0) {
            for (int i = keyTimeList.size() - 1; i >= 0; i--) {
                //获取status
                FirebaseDbMessageStatus status = statusMap.get(keyTimeList.get(i).first);
                // Rows whose key has no status in the map are skipped rather than stopping the
                // scan.
                if (status == null || status.getSender() != chatUserId) {
                    continue;
                }
                // 只处理文本消息
                if (status.getType() == 0) {
                    // The first hit going backwards is the newest partner text, so
                    // onBindViewHolder shows the translate button only on that row.
                    return i;
                }

            }
        }
        // An empty list, or one with no partner text, gives -1, which matches no adapter position.
        return -1;
    }

    /**
     * 初始化 图片展示者 并 初始化 请求管理对象
     */
    private void init() {
        // Both holders open their large-image preview through this viewer.
        imageViewer = ImageViewer.with(activity);
        // The shared ImageLoader singleton is configured with library defaults built from the
        // activity.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
    }

    /**
     * 按比例设置图片 大小，最长边为 MAX_IMAGE_WIDTH
     * (size 格式为 "宽&&高"，为空或格式不对时 不处理)
     *
     * @param imageView 图片展示
     * @param size      尺寸大小 (图片)
     */
    private void setImageSize(ImageView imageView, String size) {
        // Any exception inside, such as a non-numeric part or layout params that are not
        // LinearLayout.LayoutParams, is caught below, and the view keeps its current size.
        try {
            if (TextUtils.isEmpty(size)) {
                return;
            }
            // Only a two-part value splits correctly. "300&&600" gives ["300", "600"], while
            // "300x600" gives one part and returns.
            String[] sizeSplit = size.split("&&");
            if (sizeSplit.length != 2) {
                return;
            }
            // Integer.valueOf throws NumberFormatException for a non-numeric part, which the catch
            // at the end absorbs.
            int originWidth = Integer.valueOf(sizeSplit[0]);
            int originHeight = Integer.valueOf(sizeSplit[1]);
            int targetWidth;
            int targetHeight;
            // A portrait image fixes its height at MAX_IMAGE_WIDTH. Square and landscape images
            // take the else branch and fix their width at MAX_IMAGE_WIDTH.
            if (originWidth < originHeight) {
                targetHeight = MAX_IMAGE_WIDTH;
                // The other side is scaled by the same ratio and rounded half up. With
                // MAX_IMAGE_WIDTH at 480 px, "300&&600" gives height 480 and width 480/600*300 =
                // 240.
                double scaled = targetHeight * 1.0f / originHeight * originWidth;
                targetWidth = (int) (scaled + 0.5);
            } else {
                // With MAX_IMAGE_WIDTH at 480 px, "800&&400" gives width 480 and height
                // 480/800*400 = 240, and "500&&500" gives 480 by 480.
                targetWidth = MAX_IMAGE_WIDTH;
                double scaled = targetWidth * 1.0f / originWidth * originHeight;
                targetHeight = (int) (scaled + 0.5);
            }
            // The cast assumes the view sits in a LinearLayout. Any other parent type throws
            // ClassCastException, which the catch below swallows.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView
                    .getLayoutParams();
            params.width = targetWidth;
            params.height = targetHeight;
            imageView.setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 找出 状态 的 key 的位置
     *
     * @param keyTimeList 键值时间列表
     * @param status     状态
     * @return int key 的 位置
     */
    public int indexOfStatus(List<Pair<String, Long>> keyTimeList,
                             FirebaseDbMessageStatus status) {
        // A linear search by random key that returns the first matching row, or -1 when the key is
        // not listed.
        int count = keyTimeList.size();
        for (int i = 0; i < count; i++) {
            // Only the key is compared, so a status with a different timestamp but the same key
            // still matches its old row.
            if (keyTimeList.get(i).first.equals(status.getRandomKey())) {
                return i;
            }
        }
        // removeStatus uses this result both to shift playingPosition and as a fallback index for
        // removal.
        return -1;
    }

    /**
     * 刷新该状态对应的条目
     *
     * @param status FirebaseDbMessageStatus 状态
     */
    public void updateStatusItem(FirebaseDbMessageStatus status) {
        // The translation callback calls this after storing the translated text, so the row is
        // redrawn at its current position, wherever the list has moved since the request.
        int index = ImageFileUtils.findMessageIndex(keyTimeList, status);
        notifyItemChanged(index);
    }

    /**
     * A recycled holder would otherwise keep looping the previous row's gift animation.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only the gift view of each holder type is stopped. Voice animations are replaced on the
        // next bind.
        if (holder instanceof MineMessageViewHolder) {
            if (((MineMessageViewHolder) holder).gift.isAnimating()) {
                ((MineMessageViewHolder) holder).gift.cancelAnimation();
            }
        } else if (holder instanceof OtherMessageViewHolder) {
            if (((OtherMessageViewHolder) holder).otherGift.isAnimating()) {
                ((OtherMessageViewHolder) holder).otherGift.cancelAnimation();
            }
        }
    }

    /**
     * 获取 状态
     * statusMap 通过key值 得到对应的 消息状态bean
     *
     * @param key 随机key
     * @return FirebaseDbMessageStatus  状态数据类型
     */
    public FirebaseDbMessageStatus getStatus(String key) {
        // Returns null when the key is not in the map.
        return statusMap.get(key);
    }

    @Override
    public int getItemCount() {
        // The count comes from keyTimeList, so only keys placed there are shown, even if statusMap
        // holds more.
        return keyTimeList == null ? 0 : keyTimeList.size();
    }

    /**
     * 停止 音频 操作 媒体播放器 停止 并且 重置
     */
    public void stopAudio() {
        // stop() followed by reset() returns the player to the idle state, which setDataSource
        // requires on its next use in playAudio.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Nothing is released, so the same player object is reused for the next clip.
            mediaPlayer.reset();
        }
    }

    /**
     * 获取 指定位置的 状态
     *
     * @param position 指定位置的状态
     * @return FirebaseDbMessageStatus  通过 keyTimeList 中的 key 从 map 获取的状态
     */
    public FirebaseDbMessageStatus getStatusAt(int position) {
        // The key at the position is looked up in statusMap, and a key without a map entry gives
        // null.
        if (keyTimeList != null && keyTimeList.size() >= position) {
            return statusMap.get(keyTimeList.get(position).first);
        }
        return null;
    }

    /**
     * 只加载一次 未读消息
     *
     * @param loaded true 表示加载
     */
    public void loadUnreadOnce(boolean loaded) {
        // The flag is only checked, not forced to true. Passing false loads now but leaves the
        // flag unset, so a later call loads again; addStatus then skips keys already listed.
        if (!this.loaded) {
            this.loaded = loaded;
            loadUnreadMessages();
        }
    }

    /**
     * 设置是否为 VIP 用户
     *
     * @param vip true 设置 VIP 用户
     */
    public void setVip(boolean vip) {
        // Every row is rebound because isVip only takes effect on partner avatars during binding.
        isVip = vip;
        notifyDataSetChanged();
    }

    /**
     * 移除 状态：从 statusMap 和 keyTimeList 中去除
     *
     * @param status 状态
     */
    public void removeStatus(FirebaseDbMessageStatus status) {
        // The map entry and the list pair are both found by the status's random key, so a freshly
        // built status with the same key removes the listed one.
        String key = status.getRandomKey();
        if (statusMap.containsKey(key)) {
            // playingPosition moves up with the rows after the removed one, and onto the row
            // before when the playing row itself goes, so it still names a row in the list.
            if (indexOfStatus(keyTimeList, status) <= playingPosition && playingPosition > 0) {
                // With playingPosition 3, removing row 1 or row 3 makes it 2, and removing row 4
                // leaves it at 3. At 0 it never goes negative.
                playingPosition--;
            }
            // ImageFileUtils.findMessageIndex is tried first, and the key search from
            // indexOfStatus is used only when it reports -1.
            int messageIndex = ImageFileUtils.findMessageIndex(keyTimeList, status);
            // Both branches remove the same map key and the list entry at the chosen index, and
            // send the same pair of notifications.
            if (messageIndex == -1) {
                int index = indexOfStatus(keyTimeList, status);
                statusMap.remove(key);
                keyTimeList.remove(index);
                // The row is notified as removed, then the rows after it, which moved up one, as
                // changed. Removing index 2 from 5 rows leaves 4, and the change passes 2 and 2.
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, keyTimeList.size() - index);
            } else {
                // The map entry goes first, then the list pair, so getItemCount drops by one
                // before the notifications are sent.
                statusMap.remove(key);
                keyTimeList.remove(messageIndex);
                notifyItemRemoved(messageIndex);
                notifyItemRangeChanged(messageIndex, keyTimeList.size() - messageIndex);
            }
        }
    }

    /**
     * 更新状态 如果 列表 含有当前 key，
     * 并且 时间 相同 时 替换并刷新该条目，否则 先移除 再重新设置
     *
     * @param status 消息 的状态
     */
    public void updateStatus(FirebaseDbMessageStatus status) {
        // After clearAll, incoming updates are ignored so the emptied list stays empty.
        if (cleared) {
            return;
        }
        String key = status.getRandomKey();
        // Unknown keys are ignored here, whereas setStatus would insert them.
        if (statusMap.containsKey(key)) {
            FirebaseDbMessageStatus originStatus = statusMap.get(key);
            // Same timestamp means the row keeps its place, so the entry is swapped in place and
            // only that row is redrawn. Unlike setStatus, shouldShowTime is not copied from the
            // old entry.
            if (originStatus.getTimestamp() == status.getTimestamp()) {
                statusMap.put(key, status);
                int index = ImageFileUtils.findMessageIndex(keyTimeList, status);
                notifyItemChanged(index);
            } else {
                //conflict on timestamp
                removeStatus(originStatus);
                // setStatus then sees the key as new, inserts it at the position for its new
                // timestamp and works out its time header again.
                setStatus(status);
            }
        }
    }

    /**
     * 重置加载 false表示 没有加载
     */
    public void resetLoaded() {
        // This lets the next loadUnreadOnce call query the unsent-message database again.
        loaded = false;
    }

    /**
     * 清空列表，之后 不再 处理 状态更新
     */
    public void clearAll() {
        // The flag is set before clearing. Nothing in this class sets it back to false, so later
        // addStatus, setStatus and updateStatus calls return at once, and resend taps show a
        // toast.
        cleared = true;
        statusMap.clear();
        // keyTimeList is initialised at declaration, so this check only matters if something
        // assigns it null.
        if (keyTimeList != null) {
            keyTimeList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 加载 item 的数据
     *
     * @param holder   MineMessageViewHolder,OtherMessageViewHolder
     * @param position 位置 int
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The status comes from the map by the key at this position. Everything below reads it
        // directly.
        FirebaseDbMessageStatus status = getStatusAt(position);

        // Theming runs before the profile check, so a row gets its theme background even when the
        // method returns early.
        applyChristmasTheme(holder);
        // Without a loaded profile, no content is bound to either holder type.
        if (AppConfig2.getProfile() == null) {
            return;
        }

        // The holder type was chosen in onCreateViewHolder from getItemViewType, so an own holder
        // means the sender equals userId or the status was missing.
        if (holder instanceof MineMessageViewHolder) {
            // Own rows show the current user's picture and premium mask, so they need the
            // profile's user info.
            User user = AppConfig2.getProfile().getUserInfo();
            if (user == null) {
                return;
            }
            //set data
            ((MineMessageViewHolder) holder).setData(status, position);
            MineMessageViewHolder mineHolder = (MineMessageViewHolder) holder;
            //load head
            mineHolder.avatarView.loadAvatar(user.getPicture());
            // The mask on the user's own avatar follows the profile's premium state, not the isVip
            // field.
            mineHolder.avatarView.setVipMaskShow(UserUtils.isPremiumUser(user));
            // A leftover gift animation is stopped before the row type is known. The gift branch
            // below starts a preview again when this row is a gift.
            if (mineHolder.gift.isAnimating()) {
                mineHolder.gift.cancelAnimation();
            }

            // shouldShowTime was decided when the entry was inserted by addStatus or setStatus.
            if (status.isShouldShowTime()) {
                mineHolder.timeStampView.setVisibility(View.VISIBLE);
                String timeStamp = TimeUtils.formatDateTimeRelative(status
                        .getTimestamp());
                mineHolder.timeStampView.setText(timeStamp);
            } else {
                mineHolder.timeStampView.setVisibility(View.GONE);
            }

            // The read icon starts hidden on every bind, and only the non-VIP success case below
            // shows it again.
            mineHolder.readStateIv.setVisibility(View.GONE);

            //set sending state
            if (status.isSending()) {
                // There are three sending outcomes: still sending shows the spinner, success shows
                // read state, and anything else shows the resend icon.
                mineHolder.sendingIv.setVisibility(View.VISIBLE);
                mineHolder.resendIv.setVisibility(View.GONE);
                mineHolder.readStateText.setVisibility(View.GONE);
            } else if (status.isSendSuccess()) {
                // The spinner and resend icon are hidden on success, and the read display then
                // depends on the user's VIP state.
                mineHolder.sendingIv.setVisibility(View.GONE);
                mineHolder.resendIv.setVisibility(View.GONE);

                // A VIP user sees a read or unread label on every sent row.
                if (CoinManager.getInstance().isVip()) {
                    mineHolder.readStateText.setVisibility(View.VISIBLE);
                    mineHolder.readStateIv.setVisibility(View.GONE);
                    // Read rows take a fixed parsed colour, and unread rows use colorAccent from
                    // the activity's resources.
                    if (status.isRead()) {
                        mineHolder.readStateText.setText(R.string.readed);
                        mineHolder.readStateText.setTextColor(Color
                                .parseColor("#33333333"));
                    } else {
                        mineHolder.readStateText.setText(R.string.unread);
                        mineHolder.readStateText.setTextColor(activity.getResources()
                                .getColor(R.color.colorAccent));
                    }
                } else {
                    // Without VIP, only the newest row in the list shows the read icon, and
                    // tapping it opens the billing entrance.
                    if (position == keyTimeList.size() - 1) {
                        mineHolder.readStateIv.setVisibility(View.VISIBLE);
                    } else {
                        mineHolder.readStateIv.setVisibility(View.GONE);
                    }
                    mineHolder.readStateText.setVisibility(View.GONE);
                }
                // The click listener is set on every successful bind, even when the icon is
                // hidden.
                mineHolder.readStateIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The source tag and number are passed to the activity as given.
                        activity.openBillingEntrance("entrance_message_state_iv", 407);
                    }
                });

            } else {
                // This is the failed case: the label and spinner are hidden, and the resend icon
                // is shown, whose click MineMessageViewHolder handles.
                mineHolder.readStateText.setVisibility(View.GONE);
                mineHolder.sendingIv.setVisibility(View.GONE);
                mineHolder.resendIv.setVisibility(View.VISIBLE);
            }

            //set big data
            if (status.getType() == 0) {
                // Type 0 is text. Each type branch sets the visibility of all four content views,
                // so a recycled holder never shows a stale one.
                mineHolder.text.setVisibility(View.VISIBLE);
                mineHolder.image.setVisibility(View.GONE);
                mineHolder.gift.setVisibility(View.GONE);
                mineHolder.voiceLayout.setVisibility(View.GONE);

                FirebaseDBTextMessage textMessage = (FirebaseDBTextMessage) status.getMessage();
                mineHolder.text.setText(textMessage.getText());
            } else if (status.getType() == 1) {
                // Type 1 is an image row, which is cast to FirebaseDBImageMessage below.
                mineHolder.text.setVisibility(View.GONE);
                mineHolder.voiceLayout.setVisibility(View.GONE);
                mineHolder.image.setVisibility(View.VISIBLE);
                mineHolder.gift.setVisibility(View.GONE);

                FirebaseDBImageMessage imageMessage = (FirebaseDBImageMessage) status.getMessage();
                // A local file is preferred while it exists, so an image whose upload has not
                // produced a URL can still be shown. Otherwise the message URL is used.
                String url = null;
                // The emptiness check comes first because new File(null) would throw.
                if (!TextUtils.isEmpty(status.getLocalPath()) && new File(status
                        .getLocalPath()).exists()) {
                    url = status.getLocalPath();
                } else {
                    url = imageMessage.getUrl();
                }
                // The view is sized from the message's "width&&height" before loading. With no
                // usable size, it keeps its previous dimensions.
                setImageSize(mineHolder.image, imageMessage.getSize());
                // Images are drawn with 6dp rounded corners, converted to pixels for the current
                // density.
                RequestOptions options = RequestOptions.bitmapTransform(new
                        RoundedCorners(DensityUtil.dp2px(AppContext.get(), 6f)));
                //load image
                Glide.with(activity).load(url).apply(options).into(mineHolder.image);
            } else if (status.getType() == 2) {
                // Type 2 is a voice row, and its bubble width grows with the clip length.
                FirebaseDBVoiceMessage voiceMessage = (FirebaseDBVoiceMessage) status.getMessage();
                // The length is shown as whole seconds in the label below.
                int lengthData = voiceMessage.getVoiceLen();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        mineHolder.voiceLayout.getLayoutParams();
                // Lengths are capped at 20 before dividing, so the ratio is at most 1. Five
                // seconds gives 0.25.
                float ratio = Math.min(lengthData, 20) * 1f / 20;
                // The width is 90dp plus 128dp times the ratio: 5 seconds gives 90 + 32 = 122dp,
                // and 20 or more gives 218dp. Each term is converted to pixels before the sum is
                // truncated.
                int width = (int) (DensityUtil.dp2px(AppContext.get(), 90f)
                        + DensityUtil.dp2px(AppContext.get(), 128f) *
                        ratio);
                params.width = width;
                mineHolder.voiceLayout.setLayoutParams(params);

                mineHolder.voiceLayout.setVisibility(View.VISIBLE);
                mineHolder.text.setVisibility(View.GONE);
                mineHolder.image.setVisibility(View.GONE);
                mineHolder.gift.setVisibility(View.GONE);
                // Locale.US keeps the digits ASCII whatever the device locale. Two apostrophes
                // follow the number, so 7 shows as 7''.
                mineHolder.voiceLengthView.setText(String.format(Locale.US,
                        "%d''", lengthData));
                // While the clip is being prepared, a progress bar replaces the play icon.
                if (status.ismIsAudioLoading()) {
                    mineHolder.loadingAudio.setVisibility(View.VISIBLE);
                    mineHolder.playAudioView.setVisibility(View.GONE);
                } else {
                    mineHolder.loadingAudio.setVisibility(View.GONE);
                    mineHolder.playAudioView.setVisibility(View.VISIBLE);
                    // A playing row runs a frame animation chosen by theme, and an idle row loads
                    // a static icon chosen by theme.
                    if (status.isPlaying()) {
                        // The playing branch clears the image and the idle branch clears the
                        // background, so each drops what the other state set.
                        mineHolder.playAudioView.setImageDrawable(null);
                        if (1 == ThemeManager.getInstance().obtainHolder().getAppTheme()) {
                            FrameAnimationUtils.playFrameAnimation(mineHolder.playAudioView, R
                                    .drawable.chat_audio_christ_play_anim);
                        } else {
                            FrameAnimationUtils.playFrameAnimation(mineHolder.playAudioView, R
                                    .drawable.chat_audio_play_anim);
                        }
                    } else {
                        // The static icon is loaded through Glide into the same view.
                        mineHolder.playAudioView.setBackground(null);
                        if (1 == ThemeManager.getInstance().obtainHolder().getAppTheme()) {
                            Glide.with(activity).load(R.drawable
                                    .chat_audio_chris_paly1).into(mineHolder.playAudioView);
                        } else {
                            Glide.with(activity).load(R.drawable
                                    .chat_icon_voice_my).into(mineHolder.playAudioView);
                        }

                    }
                }
                // The listener captures this bind's position and status, and both are used when
                // the tap happens.
                mineHolder.voiceLayout.setOnClickListener(v -> {
                    // Tapping the row that is playing stops the player, clears both flags and
                    // redraws the row to its idle icon.
                    if (position == playingPosition && status.isPlaying()) {
                        stopAudio();
                        status.setPlaying(false);
                        status.setmIsAudioLoading(false);
                        notifyItemChanged(position);
                    } else {
                        // Tapping any other row moves playingPosition here and passes the old
                        // value on. If row 2 was playing and row 5 is tapped, lastPlayingPosition
                        // becomes 2 and playAudio resets row 2 while starting row 5.
                        lastPlayingPosition = playingPosition;
                        playingPosition = position;
                        playAudio(status, position, lastPlayingPosition);
                    }
                });

            } else if (status.getType() == 3) {
                // Type 3 is a gift row, shown with a Lottie view instead of text or image.
                mineHolder.text.setVisibility(View.GONE);
                mineHolder.voiceLayout.setVisibility(View.GONE);
                mineHolder.image.setVisibility(View.GONE);
                mineHolder.gift.setVisibility(View.VISIBLE);

                // The gift view is sized from the message's size string, the same way images are.
                FirebaseDBGiftMessage giftMessage = (FirebaseDBGiftMessage)
                        status.getMessage();
                setImageSize(mineHolder.gift, giftMessage.getSize());
                // The preview animation is started only when the view is not already running one.
                if (!mineHolder.gift.isAnimating()) {
                    // The preview is looked up by the gift id with "_preview" appended and loops
                    // without end until cancelled on recycle or rebind.
                    LottieCache.playAnimation(mineHolder.gift, giftMessage
                            .getGiftId() + "_preview",
                            LottieDrawable.INFINITE, null);
                }
            }
        } else if (holder instanceof OtherMessageViewHolder) {
            //set data
            ((OtherMessageViewHolder) holder).setStatus(status);
            // The holder keeps the status for its click handlers, and the time header follows the
            // same rule as for own rows.
            if (status.isShouldShowTime()) {
                ((OtherMessageViewHolder) holder).timeStampView.setVisibility
                        (View.VISIBLE);
                String timeStamp = TimeUtils.formatDateTimeRelative(status
                        .getTimestamp());
                ((OtherMessageViewHolder) holder).timeStampView.setText
                        (timeStamp);
            } else {
                ((OtherMessageViewHolder) holder).timeStampView.setVisibility
                        (View.GONE);
            }
            //load image
            if (!TextUtils.isEmpty(avatarUrl)) {
                ((OtherMessageViewHolder) holder).avatarView.setVipMaskShow(isVip);
                ((OtherMessageViewHolder) holder).avatarView.loadAvatar(avatarUrl);
            } else {
                ((OtherMessageViewHolder) holder).avatarView.
                        loadAvatarResource(R.mipmap.ic_launcher_round);
            }
            // A running gift animation is stopped here, as for own rows, and the gift branch
            // starts the preview again.
            if (((OtherMessageViewHolder) holder).otherGift.isAnimating()) {
                ((OtherMessageViewHolder) holder).otherGift.cancelAnimation();
            }
            ((OtherMessageViewHolder) holder).otherText.setOnClickListener(null);
            ((OtherMessageViewHolder) holder).otherTextLayout.setOnClickListener(null);
            // The translation is reset on every bind because holders are recycled; the text branch
            // turns it back on where the message has one.
            ((OtherMessageViewHolder) holder).translateText.setVisibility(View.GONE);
            ((OtherMessageViewHolder) holder).translateLine.setVisibility(View.GONE);

            // Each incoming message carries the lowest app version able to show it, and the value
            // is logged next to the installed version.
            int receiveVersion = status.getMessage().getReceiveVersion();
            Logger2.log("receiveVersion", "该消息能收到的版本是 : " + receiveVersion
                    + "   " + "当前应用版本为  ：" + AppContext.getVersionCode());

            // An older app replaces the content with an upgrade prompt in the text bubble. Tapping
            // it opens the store page for this package and logs an event.
            if (AppContext.getVersionCode() < receiveVersion) {
                ((OtherMessageViewHolder) holder).otherTextLayout
                        .setVisibility(View.VISIBLE);
                ((OtherMessageViewHolder) holder).translateBtn.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).voiceLayout.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).otherImage.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).otherGift.setVisibility(View.GONE);
                // The text view gets the two-part prompt built by setUpgradeText.
                setUpgradeText(((OtherMessageViewHolder) holder).otherText);
                ((OtherMessageViewHolder) holder).otherTextLayout
                        .setOnClickListener(view -> {
                            // The package name and store package string are passed as given to
                            // AppStoreUtils.openMarket.
                            AppStoreUtils.openMarket(activity, AppContext.getPackageName(), "com.android.vending");
                            AnalyticsTracker.onEvent(AppContext.get(), "chat_lick_upgrate");
                        });
                // The early return skips the unlock logic and the type branches for this row.
                return;
            }

            // The content is shown when the message was already unlocked, when the activity needs
            // no see-count, or when it is a gift. Otherwise the else branch shows the unlock
            // button.
            if (status.getMessage().isHasSeeUserMessageCount()
                    || !activity.shouldShowSeeCount()
                    || status.getType() == 3) {
                ((OtherMessageViewHolder) holder).seeMessageBtn.setVisibility(View.GONE);
                //set big data
                if (status.getType() == 0) {
                    ((OtherMessageViewHolder) holder).otherTextLayout
                            .setVisibility(View.VISIBLE);
                    ((OtherMessageViewHolder) holder).voiceLayout.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherImage.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherGift.setVisibility(View.GONE);

                    // The text is always set, and the translation line below is shown only when
                    // available.
                    FirebaseDBTextMessage textMessage = (FirebaseDBTextMessage)
                            status.getMessage();
                    ((OtherMessageViewHolder) holder).otherText
                            .setText(textMessage.getText());

                    // Both the switch preference and a stored translation are required. When
                    // either is missing, the translation views are hidden again.
                    if (PreferenceStore.getBooleanOr(activity,
                            "translate_switch_chat_activity", false)
                            && !TextUtils.isEmpty(textMessage.getTranslate_message())
                    ) {
                        ((OtherMessageViewHolder) holder).translateText
                                .setVisibility(View.VISIBLE);
                        ((OtherMessageViewHolder) holder).translateLine
                                .setVisibility(View.VISIBLE);
                        ((OtherMessageViewHolder) holder).translateText
                                .setText(textMessage.getTranslate_message());
                    } else {
                        ((OtherMessageViewHolder) holder).translateText
                                .setVisibility(View.GONE);
                        ((OtherMessageViewHolder) holder).translateLine
                                .setVisibility(View.GONE);
                    }

                    // seeMessageBtn was set to GONE at the start of this branch, so in practice
                    // the translate button appears only on the row findLastOwnTextPosition
                    // returns.
                    boolean isCurrentLastOtherMsg = position == findLastOwnTextPosition() &&
                            ((OtherMessageViewHolder) holder).seeMessageBtn
                                    .getVisibility() == View.GONE;
                    ((OtherMessageViewHolder) holder).translateBtn.setVisibility(
                            isCurrentLastOtherMsg ? View.VISIBLE : View.GONE);

                    // The switch is read again, this time with the application context, to pick
                    // the button image and to decide on a translation request.
                    boolean isTranslateOpen = PreferenceStore.getBooleanOr(
                            AppContext.get(),
                            "translate_switch_chat_activity",
                            false
                    );
                    ((OtherMessageViewHolder) holder).translateBtn
                            .setImageResource(
                                    isTranslateOpen ? R.drawable.chat_trans_switch_on
                                            : R.drawable.chat_trans_switch_off
                            );
                    ((OtherMessageViewHolder) holder).translateBtn
                            .setOnClickListener(new View.OnClickListener() {
                                // The tap flips the stored switch and rebinds every row, so each
                                // translation line and button image follows the new value.
                                @Override
                                public void onClick(View view) {
                                    // The current value is read at tap time, not taken from the
                                    // bind, so repeated taps keep toggling.
                                    boolean isTranslateOpen =
                                            PreferenceStore.getBooleanOr(AppContext.get(),
                                                    "translate_switch_chat_activity",
                                                    false);
                                    // The inverted value is saved under the same preference key
                                    // that the bind logic reads.
                                    PreferenceStore.setBoolean(AppContext.get(),
                                            "translate_switch_chat_activity",
                                            !isTranslateOpen
                                    );
                                    // A full rebind is needed because the switch affects every
                                    // partner text row, not only this one.
                                    ChatAdapter.this.notifyDataSetChanged();
                                }
                            });

                    // With the switch on, a partner text that has no translation yet is sent for
                    // translation.
                    if (isTranslateOpen) {
                        // Only messages sent by chatUserId are translated, and one already
                        // translated is not sent again.
                        if (status.getSender() == chatUserId
                                && TextUtils.isEmpty(textMessage.getTranslate_message())
                        ) {
                            // The source language is "auto" when the activity has no match bean,
                            // and the match's language otherwise.
                            String srcLanguage = activity.getMatchBean() == null ? "auto"
                                    : activity.getMatchBean().getLanguage();
                            // The start time is only used for the debug timing log in the
                            // callback.
                            final long startTime = System.currentTimeMillis();

                            // The target language comes from LanguageUtils.getLanguage.
                            TranslateManager.getInstance().translate(srcLanguage, LanguageUtils.
                                            getLanguage(), textMessage.getText(),
                                    new TranslateManager.TranslateCallback() {
                                        @Override
                                        public void onTranslated(String token) {
                                            // Elapsed time, source text and result are logged only
                                            // in debug builds.
                                            if (Logger2.isDebug()) {
                                                Logger2.log("ChatActivity", "翻译时间 ： "
                                                        + (System.currentTimeMillis() - startTime)
                                                        + ", " + textMessage.getText() + "," +
                                                        " 结果：" + token);
                                            }
                                            // An empty result is dropped, so the row stays
                                            // untranslated.
                                            if (!TextUtils.isEmpty(token)) {
                                                // The translation is stored on the message object
                                                // itself, so later binds see it and skip the
                                                // request.
                                                textMessage.setTranslate_message(token);
                                                // The row is redrawn by looking up the status again
                                                // rather than through this holder, which may already
                                                // show another row.
                                                updateStatusItem(status);
                                            }
                                        }
                                    });
                        }
                    }


                } else if (status.getType() == 1) {
                    ((OtherMessageViewHolder) holder).otherImage.setVisibility(View.VISIBLE);
                    ((OtherMessageViewHolder) holder).voiceLayout.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherTextLayout.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).translateBtn.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherGift.setVisibility(View.GONE);

                    // Partner images are always loaded from the message URL, since no local file
                    // applies to them.
                    FirebaseDBImageMessage imageMessage = (FirebaseDBImageMessage)
                            status.getMessage();
                    // Sizing runs before the load, as for own images.
                    setImageSize(((OtherMessageViewHolder) holder).otherImage,
                            imageMessage.getSize());
                    // The same 6dp rounded-corner transform as own images.
                    RequestOptions options = RequestOptions.bitmapTransform(
                            new RoundedCorners(DensityUtil.dp2px(AppContext
                                    .get(), 6f)));
                    // Loading by URL into the holder's view cancels whatever the recycled view was
                    // loading before.
                    Glide.with(activity).load(imageMessage.getUrl()).
                            apply(options).into(((OtherMessageViewHolder) holder).otherImage);
                } else if (status.getType() == 2) {
                    // Partner voice rows use the same width rule as own rows: 90dp plus 128dp
                    // times min(length, 20)/20.
                    FirebaseDBVoiceMessage voiceMessage = (FirebaseDBVoiceMessage)
                            status.getMessage();
                    int lengthData = voiceMessage.getVoiceLen();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            (((OtherMessageViewHolder)
                                    holder).voiceLayout.getLayoutParams());
                    // Ten seconds gives a ratio of 0.5, so the bubble is 90 + 64 = 154dp.
                    float ratio = Math.min(lengthData, 20) * 1f / 20;
                    int width = (int) (DensityUtil.dp2px(AppContext.get(), 90f)
                            + DensityUtil.dp2px(AppContext.get(),
                            128f) * ratio);
                    params.width = width;
                    ((OtherMessageViewHolder) holder).voiceLayout.setLayoutParams(params);

                    ((OtherMessageViewHolder) holder).voiceLayout.setVisibility(View.VISIBLE);
                    ((OtherMessageViewHolder) holder).otherTextLayout.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).translateBtn.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherImage.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherGift.setVisibility(View.GONE);

                    ((OtherMessageViewHolder) holder).voiceLengthView
                            .setText(String.format(Locale.US, "%d''",
                                    lengthData));
                    // Loading shows the progress bar. Otherwise the play view shows an animated
                    // GIF while playing and a static icon when idle.
                    if (status.ismIsAudioLoading()) {
                        ((OtherMessageViewHolder) holder).loadingAudio.setVisibility(View.VISIBLE);
                        ((OtherMessageViewHolder) holder).playAudioView.setVisibility(View.GONE);
                    } else {
                        ((OtherMessageViewHolder) holder).loadingAudio.setVisibility(View.GONE);
                        ((OtherMessageViewHolder) holder).playAudioView.setVisibility(View.VISIBLE);
                        // The playing state loads a raw GIF resource through Glide's asGif.
                        if (status.isPlaying()) {
                            Glide.with(activity).asGif().load(R.raw.chat_icon_play_other).
                                    into(((OtherMessageViewHolder)
                                            holder).playAudioView);
                        } else {
                            ((OtherMessageViewHolder)
                                    holder).playAudioView.setImageResource(R.drawable
                                    .chat_icon_voice_other);
                        }
                    }
                    ((OtherMessageViewHolder) holder).voiceLayout.setOnClickListener(v -> {
                        // The same toggle as own voice rows: a tap on the playing row stops it,
                        // and a tap on another row starts that one.
                        if (position == playingPosition && status.isPlaying()) {
                            stopAudio();
                            status.setPlaying(false);
                            status.setmIsAudioLoading(false);
                            notifyItemChanged(position);
                        } else {
                            // The previous playing row is handed to playAudio so its flags can be
                            // cleared and it can be redrawn.
                            lastPlayingPosition = playingPosition;
                            playingPosition = position;
                            playAudio(status, position, lastPlayingPosition);
                        }
                    });
                } else if (status.getType() == 3) {
                    ((OtherMessageViewHolder) holder).voiceLayout.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).translateBtn.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherTextLayout.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherImage.setVisibility(View.GONE);
                    ((OtherMessageViewHolder) holder).otherGift.setVisibility(View.VISIBLE);

                    // Partner gift rows also drive the full gift animation for messages queued
                    // through addPendingGift.
                    FirebaseDBGiftMessage giftMessage = (FirebaseDBGiftMessage)
                            status.getMessage();
                    // The gift view is sized from the message's size string before the preview
                    // starts.
                    setImageSize(((OtherMessageViewHolder) holder).otherGift,
                            giftMessage.getSize());
                    // The preview and the pending check both run only when the view is not
                    // animating.
                    if (!((OtherMessageViewHolder) holder).otherGift.isAnimating()) {
                        // The preview loops without end, like own gift rows.
                        LottieCache.playAnimation(((OtherMessageViewHolder) holder).otherGift,
                                giftMessage.getGiftId() + "_preview",
                                LottieDrawable.INFINITE, null);

                        // The gift's bean is looked up by gift id in LottieCache's animation
                        // items, and may be null.
                        GiftBean bean = (GiftBean) LottieCache.getInstance().getAnimationItems()
                                .get(giftMessage.getGiftId());
                        // Set membership relies on FirebaseDBGiftMessage's equals and hashCode.
                        if (pendingGiftMessages.contains(giftMessage)) {
                            // Without a bean, the message stays queued and is tried again on the
                            // next bind of this row.
                            if (activity != null && bean != null) {
                                activity.showGiftAnimation(bean.getId(), bean.getAnimationType());
                                // The message is removed once played, so later rebinds show only
                                // the preview.
                                pendingGiftMessages.remove(giftMessage);
                            }
                        }

                    }
                }
            } else {
                ((OtherMessageViewHolder) holder).otherTextLayout
                        .setVisibility(View.VISIBLE);
                ((OtherMessageViewHolder) holder).translateBtn.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).voiceLayout.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).otherImage.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).otherGift.setVisibility(View.GONE);
                ((OtherMessageViewHolder) holder).seeMessageBtn.setVisibility(View.VISIBLE);
                ((OtherMessageViewHolder) holder).seeMessageBtn.setOnClickListener
                        (new View.OnClickListener() {
                            // Tapping unlock with no remaining count opens billing. Otherwise one
                            // view is used and the message is marked seen.
                            @Override
                            public void onClick(View v) {
                                // The tap is logged before the count is checked, so both outcomes
                                // are counted.
                                AnalyticsTracker.onEvent(AppContext.get(),
                                        "message_unlock_click");
                                // A count of zero or less sends the user to the billing entrance.
                                if (UserUtils.getSeeMessageCount() <= 0) {
                                    // The source tag and number are passed to the activity as
                                    // given.
                                    activity.openBillingEntrance("entrance_see_message", 413);
                                } else {
                                    // The activity refreshes the remaining count before the
                                    // message is marked.
                                    activity.refreshSeeCount();
                                    // Setting the flag makes the next bind of this row take the
                                    // unlocked branch.
                                    status.getMessage().setHasSeeUserMessageCount(true);
                                    // The activity is told which message was just unlocked.
                                    activity.updateSeenCount(status.getMessage());
                                    // The row is rebound at once, so the content replaces the
                                    // unlock button.
                                    notifyItemChanged(position);
                                }
                            }
                        });
                ((OtherMessageViewHolder) holder).otherText
                        .setText(R.string.see_massegecount_tip);
            }
        }
    }

    /**
     * Stops the shared player and resets the row recorded in playingPosition, when that row still
     * exists.
     */
    public void stopPlayingState() {
        // The player is stopped even when no row matches below.
        stopAudio();
        // Removals move playingPosition with its row, but an emptied list has no row for it, so
        // it is checked against the list size before the lookup.
        if (keyTimeList != null && keyTimeList.size() > 0 && playingPosition < keyTimeList
                .size()) {
            // The row's status is looked up through its key, since only the map holds the flags.
            FirebaseDbMessageStatus status = statusMap.get(keyTimeList.get(playingPosition).
                    first);
            // A key without a map entry leaves nothing to reset.
            if (status != null) {
                status.setPlaying(false);
                status.setmIsAudioLoading(false);
                notifyItemChanged(playingPosition);
            }
        }
    }

    /**
     * Queued gifts are consumed only in the partner gift branch of onBindViewHolder, and only once
     * their bean is available.
     */
    public void addPendingGift(FirebaseDBGiftMessage giftMessage) {
        pendingGiftMessages.add(giftMessage);
    }

    /**
     * Reports whether loadUnreadOnce has already run with true.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 返回当前条目的 类型
     *
     * @param position 位置
     * @return 发送者为当前用户或状态为空时返回 TYPE_MINE，否则返回 TYPE_OTHER
     */
    @Override
    public int getItemViewType(int position) {
        // The key at the position is resolved through the map to read its sender.
        FirebaseDbMessageStatus status = statusMap.get(keyTimeList.get(position).first);
        // A missing status falls back to the own-message layout.
        if (status == null) {
            return TYPE_MINE;
        }

        // A sender equal to userId gives an own row, and every other sender gives a partner row.
        if (status.getSender() == userId) {
            return TYPE_MINE;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * 从列表移除数据库中 未发送 的消息，并停止播放
     */
    public void loadUnread() {
        // The reverse of loadUnreadMessages: rows built from the unsent database are taken back
        // out of the list.
        List<DbUnReadBean> unreadBeans = UnsendDatabase
                .getInstance(AppContext.get())
                .getUnsendDao().findByChatPath(chatId);
        // Each row is rebuilt as a status with the same random key, which is all removeStatus
        // needs to find the listed entry.
        for (int i = 0; i < unreadBeans.size(); i++) {
            DbUnReadBean unReadBean = unreadBeans.get(i);
            // Text rows always qualify, and other types only when their local file exists. Unlike
            // loadUnreadMessages, type 3 is not exempt from the file check.
            if (unReadBean.getType() == 0 || new File
                    (unReadBean.getLocalPath()).exists()) {
                // removeStatus does nothing for keys that are not listed, such as unsent rows from
                // other senders that were never added.
                removeStatus(FirebaseDbMessageStatus.create(unReadBean));
            }
        }
        // Playback is stopped and both positions go back to 0, since the removals shifted the rows
        // they referred to.
        stopAudio();
        // Resetting to 0 keeps stopPlayingState and later taps within the list bounds.
        playingPosition = 0;
        lastPlayingPosition = 0;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        // viewType comes from getItemViewType: 0 gives the own layout and 1 gives the partner
        // layout.
        if (viewType == TYPE_MINE) {
            // The parent is passed for layout params, while attachToRoot is false because
            // RecyclerView attaches the view itself.
            View mineMessage = LayoutInflater.from(activity).inflate(R.layout.chat_mine_message,
                    parent, false);
            return new MineMessageViewHolder(mineMessage);
        } else {
            // Partner rows inflate their own layout, which holds the unlock and translate
            // controls.
            View otherMessage = LayoutInflater.from(activity).inflate(R.layout.chat_other_message,
                    parent, false);
            return new OtherMessageViewHolder(otherMessage);
        }
    }

    /**
     * 播放音频
     *
     * @param status         状态
     * @param position       当前位置
     * @param lastPosition 上一个位置
     */
    public void playAudio(FirebaseDbMessageStatus status, int position,
                          int lastPosition) {
        // One player is created on first use and shared by every voice row afterwards.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Only IOException from setDataSource is caught. If it is thrown, no flags change and no
        // row is redrawn.
        try {
            // Resetting first puts the player in the idle state setDataSource expects, and stops a
            // clip from another row.
            stopAudio();
            // An unsent voice message plays from its local recording when the file exists, and
            // otherwise from the message URL.
            String unsendFile = status.getLocalPath();
            // A null path skips the file check and goes straight to the remote URL.
            if (unsendFile != null && new File(unsendFile).exists()) {
                mediaPlayer.setDataSource(unsendFile);
            } else {
                mediaPlayer.setDataSource(((FirebaseDBVoiceMessage) status.getMessage())
                        .getUrl());
            }
            // Preparation is asynchronous, so this call returns immediately and playback starts in
            // the prepared listener below.
            mediaPlayer.prepareAsync();

            // The previously playing row is cleared. When the same non-playing row is tapped
            // again, lastPosition equals position, and the flags are cleared and then set to
            // loading.
            FirebaseDbMessageStatus lastStatus = statusMap.get(keyTimeList.get(lastPosition).first);
            if (lastStatus != null) {
                lastStatus.setPlaying(false);
                lastStatus.setmIsAudioLoading(false);
            }
            // The row shows its progress bar until the prepared callback switches it to playing.
            status.setmIsAudioLoading(true);
            // Both rows are redrawn: the old one back to its idle icon, the new one to loading.
            notifyItemChanged(lastPosition);
            notifyItemChanged(position);
            // Each call replaces both listeners, so callbacks always refer to the status and
            // position of the most recent request.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                status.setmIsAudioLoading(false);
                status.setPlaying(true);
                mediaPlayer.start();
                notifyItemChanged(position);
            });

            // When the clip ends, the row returns to its idle icon. playingPosition stays on it,
            // so a later tap on another row resets it again.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                status.setPlaying(false);
                status.setmIsAudioLoading(false);
                notifyItemChanged(position);
            });
        } catch (IOException e) {
            // The failure is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 创建添加 状态
     */
    public void addStatus(FirebaseDbMessageStatus status) {
        // Nothing is added after clearAll.
        if (cleared) {
            return;
        }
        // The random key identifies the message, so a second add with the same key is ignored.
        String key = status.getRandomKey();
        // Only new keys are inserted here. Replacing an existing one is left to setStatus and
        // updateStatus.
        if (!statusMap.containsKey(key)) {
            // ImageFileUtils.findInsertIndex picks the row position, and the time header is
            // decided against the row just before it.
            int insertIndex = ImageFileUtils.findInsertIndex(keyTimeList, status);
            // The first row always shows its time.
            if (insertIndex != 0) {
                // A previous key without a map entry hides the header.
                if (statusMap.get(keyTimeList.get(insertIndex - 1).first) == null) {
                    status.setShouldShowTime(false);
                } else if (status.getTimestamp() - statusMap.get(keyTimeList.get(insertIndex - 1)
                        .first).getTimestamp() > SHOW_TIME_GAP) {
                    status.setShouldShowTime(true);
                } else {
                    status.setShouldShowTime(false);
                }
            } else {
                // Index 0 has no previous row, so the header is shown.
                status.setShouldShowTime(true);
            }
            // The map entry goes in before the list pair, so the status is in place by the time
            // the row exists.
            statusMap.put(key, status);
            // The stored timestamp is the status's value at insert time.
            keyTimeList.add(insertIndex, new Pair<>(key, status.getTimestamp()));

            // The row is notified as inserted, then the range from the insert point to the end of
            // the list as it is after the insert as changed. Inserting at 2 into a list that grows
            // to 5 passes 2 and 3.
            notifyItemInserted(insertIndex);
            notifyItemRangeChanged(insertIndex, keyTimeList.size() -
                    insertIndex);
        }
    }

    /**
     * 设置状态信息
     *
     * @param status 状态 FirebaseDbMessageStatus
     */
    public void setStatus(FirebaseDbMessageStatus status) {
        // setStatus inserts new keys, replaces same-timestamp entries in place, and moves entries
        // whose timestamp changed.
        if (cleared) {
            return;
        }
        String key = status.getRandomKey();
        // An existing key with a matching timestamp is a content update for the same row.
        if (statusMap.containsKey(key)) {
            FirebaseDbMessageStatus originStatus = statusMap.get(key);
            // The old header decision is carried over, since the row's place has not changed.
            if (originStatus.getTimestamp() == status.getTimestamp()) {
                // Copying shouldShowTime keeps the time header stable when a sending message is
                // confirmed.
                status.setShouldShowTime(originStatus.isShouldShowTime());
                statusMap.put(key, status);
                int index = ImageFileUtils.findMessageIndex(keyTimeList, status);
                notifyItemChanged(index);
                // The index is compared with the map size minus one. An update to the newest row
                // scrolls the chat to the bottom.
                if (index == statusMap.size() - 1) {
                    activity.scrollToBottom();
                }
            } else {
                //conflict on timestamp
                removeStatus(originStatus);
                // After removeStatus the key is gone from the map, so this recursive call takes
                // the insert branch and stops.
                setStatus(status);
            }
        } else {
            // Insertion and the header rule match addStatus. A gap over 180000 ms to the previous
            // row shows the time, so 3:00 apart hides it and 3:01 shows it.
            int insertIndex = ImageFileUtils.findInsertIndex(keyTimeList, status);
            if (insertIndex != 0) {
                if (statusMap.get(keyTimeList.get(insertIndex - 1).first) == null) {
                    status.setShouldShowTime(false);
                } else if (status.getTimestamp() - statusMap.get(keyTimeList.get(insertIndex - 1)
                        .first).getTimestamp() > SHOW_TIME_GAP) {
                    status.setShouldShowTime(true);
                } else {
                    status.setShouldShowTime(false);
                }
            } else {
                status.setShouldShowTime(true);
            }

            // The map and the list are updated together so getItemViewType and getStatusAt resolve
            // the new row.
            statusMap.put(key, status);
            keyTimeList.add(insertIndex, new Pair<>(key, status.getTimestamp()));

            // The row is notified as inserted. Unlike addStatus, the changed range then starts one
            // row before the insert point, so the preceding row is included, or at 0 for the
            // first row. Inserting at 3 into a list that grows to 6 passes 2 and 4.
            int changedFrom = Math.max(insertIndex - 1, 0);
            notifyItemInserted(insertIndex);
            notifyItemRangeChanged(changedFrom, keyTimeList.size() - changedFrom);
        }
    }

    /**
     * 收到的其他人的 消息 OtherMessageViewHolder
     */
    public class OtherMessageViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        /**
         * 其他人 判断 时间戳
         */
        public TextView timeStampView;
        /**
         * 其他人 头像
         */
        public AvatarView avatarView;
        /**
         * 其他人  文字信息显示 layout
         */
        public LinearLayout otherTextLayout;
        /**
         * 其他人 信息文本
         */
        public AcromMediumTextView otherText;
        /**
         * 翻译 文本
         */
        public AcromMediumTextView translateText;
        /**
         * 翻译 文本信息下面作为界限的线条 一个view
         */
        public View translateLine;

        /**
         * 其他人 信息中的图片
         */
        public ImageView otherImage;
        /**
         * 其他人 礼物
         */
        public LottieAnimationView otherGift;
        /**
         * voiceLayout(FrameLayout) 帧布局中
         * 1.设置音频时长文本
         * 2.设置 音频播放 image view
         * 这个 帧 布局还是 胶囊（音频）布局
         */
        public FrameLayout voiceLayout;
        /**
         * 其他人 音频 内容（录音长度）文本
         */
        public TextView voiceLengthView;
        /**
         * 其他人 音频 播放按钮
         */
        public ImageView playAudioView;
        /**
         * 看 信息 按钮
         */
        public ImageView seeMessageBtn;
        /**
         * 翻译 按钮
         */
        public ImageView translateBtn;
        /**
         * 音频加载 进度条
         */
        public ProgressBar loadingAudio;
        /**
         * 大图预览开始 时间戳
         */
        public long openTime;
        /**
         * The status bound last, assigned through setStatus during binding and read by onClick.
         */
        public FirebaseDbMessageStatus status;

        /**
         * Views are bound with ButterKnife and also looked up by id, and clicks on the image,
         * gift, root and avatar all go to onClick.
         */
        public OtherMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The explicit lookups below assign every field this class uses.
            ButterKnife.bind(this, itemView);
            timeStampView = (TextView) itemView.findViewById(R.id.time_stamp);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
            otherTextLayout = (LinearLayout) itemView.findViewById(R.id
                    .ll_other_text);
            otherText = (AcromMediumTextView) itemView.findViewById(R.id.other_text);
            translateText = (AcromMediumTextView) itemView
                    .findViewById(R.id.other_translate_text);
            translateLine = itemView.findViewById(R.id.translate_line);
            otherImage = (ImageView) itemView.findViewById(R.id.other_image);
            otherGift = (LottieAnimationView) itemView.findViewById(R.id.other_gift);
            voiceLayout = (FrameLayout) itemView.findViewById(R.id.voice_layout);
            voiceLengthView = (TextView) itemView.findViewById(R.id.voice_length);
            playAudioView = (ImageView) itemView.findViewById(R.id.play_audio);
            seeMessageBtn = (ImageView) itemView.findViewById(R.id.see_message_btn);
            translateBtn = (ImageView) itemView.findViewById(R.id.translate_message_btn);
            loadingAudio = (ProgressBar) itemView.findViewById(R.id.loading_audio);
            // The text bubble is not registered here. Its click listener is set or cleared by the
            // adapter during binding.
            otherImage.setOnClickListener(this);
            otherGift.setOnClickListener(this);
            // Tapping the empty row area goes to the root branch, which dismisses the activity's
            // panel.
            itemView.findViewById(R.id.root_layout).setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        /**
         * The click branches by view id, and each branch reads the status bound last.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            //当 发现图片被点击
            if (id == R.id.other_image) {
                // Partner images preview from the message URL, over a translucent dark background
                // parsed from a fixed colour string.
                ImageRequest request = ImageRequest.builder().withPlaceholderResId(R
                        .drawable.chat_img_default).withErrorResId(R.drawable
                        .chat_img_default)
                        .withPostProcessor(new ImageTransform())
                        .withFadeIn(true)
                        .withCacheEnabled(true)
                        // 背景色
                        .withBackgroundColor(Color.parseColor("#b3000000"))
                        .loadUrl(otherImage, ((FirebaseDBImageMessage) status
                        .getMessage()).getUrl());
                // Viewer callbacks time how long the preview stays open.
                imageViewer.display(request).setListener(
                        new ImageViewer.OnViewerListener() {
                            @Override
                            public void onShow() {
                                // The open time is kept per holder and overwritten on each show.
                                openTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onDismiss() {
                                // The duration is measured from the last onShow of this holder.
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - openTime;
                                // Both checks skip reporting when onShow never ran or the clock
                                // went backwards.
                                if (openTime > 0 && duration > 0) {
                                    // Milliseconds become seconds, so 2500 ms is reported as
                                    // "2.5".
                                    double seconds = duration * 1.0d / 1000;
                                    Logger2.log("PageUseState", seconds
                                            + "秒");
                                    AnalyticsTracker.onDurationEvent(AppContext
                                            .get(), "pageusestate", String.valueOf(seconds),
                                            "chat_click_to_see_larg_img");
                                }
                            }
                        }
                );
                // The panel callback gets the image URL after the preview opens.
                if (chatListener != null) {
                    chatListener.onPanelAction(((FirebaseDBImageMessage) status.getMessage())
                            .getUrl());
                }
            } else if (id == R.id.root_layout) {
                // A tap on the row background asks the activity to dismiss its panel.
                if (chatListener != null) {
                    chatListener.onPanelDismiss();
                }
            } else if (id == R.id.avatar_view) {
                // Avatars of system messages do nothing.
                if (activity.isSystemMessage()) {
                    return;
                }
                // The first tap with a match bean opens the card with the match and room info,
                // then sets the activity's requested flag.
                if (activity.getMatchBean() != null && !activity
                        .isVideoChatRequested()) {
                    UserCardActivity.launch(activity, activity
                                    .getMatchBean(),
                            activity.getRoomInfo(),
                            -1, 3, activity.
                                    isSuperLikeOrInstant());
                    // With the flag set, later taps take the launchWithUserId branch until the
                    // flag is set back to false.
                    activity.setVideoChatRequested(true);
                } else {
                    // Without a match bean, the card is opened by chatUserId alone.
                    UserCardActivity.launchWithUserId(activity, null, chatUserId,
                            3, activity.
                                    isSuperLikeOrInstant());
                }
            } else if (id == R.id.other_gift) {
                // A gift tap replays the full gift animation when LottieCache knows the gift id.
                FirebaseDBGiftMessage giftMessage = (FirebaseDBGiftMessage)
                        status.getMessage();
                if (activity != null) {
                    GiftBean bean = (GiftBean) LottieCache.getInstance().getAnimationItems()
                            .get(giftMessage.getGiftId());
                    // Unknown gift ids are ignored.
                    if (bean != null) {
                        Logger2.debug("点击了礼物: id = " + bean.getId());
                        activity.showGiftAnimation(bean.getId(), bean.getAnimationType());
                    }
                }
            }
        }

        /**
         * Called on each bind, so onClick always acts on the message the row currently shows.
         */
        public void setStatus(FirebaseDbMessageStatus status) {
            this.status = status;
        }

    }

    /**
     * 发出 的消息 MineMessageViewHolder
     */
    public class MineMessageViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        /**
         * 时间戳视图 text
         */
        public TextView timeStampView;
        /**
         * 消息的 语音长度 text
         */
        public TextView voiceLengthView;
        /**
         * 发送中 进度条
         */
        public ProgressBar sendingIv;
        /**
         * 文本视图
         */
        public AcromMediumTextView text;
        /**
         * 图片视图
         */
        public ImageView image;
        /**
         * 礼物
         */
        public LottieAnimationView gift;
        /**
         * 用户头像
         */
        public AvatarView avatarView;
        /**
         * 重新发送
         */
        public ImageView resendIv;
        /**
         * 声音布局
         */
        public FrameLayout voiceLayout;
        /**
         * 播放 音频画面
         */
        public ImageView playAudioView;
        /**
         * 已读 状态 图标
         */
        public ImageView readStateIv;
        /**
         * 读 状态 文本
         */
        public TextView readStateText;
        /**
         * 加载音频 提示
         */
        public ProgressBar loadingAudio;
        /**
         * Assigned by setData on every bind and read by onClick, including the resend path.
         */
        public FirebaseDbMessageStatus status;

        /**
         * Unlike the partner holder, views are only looked up by id, and clicks on the image,
         * gift, root, resend icon and avatar go to onClick.
         */
        public MineMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            timeStampView = (TextView) itemView.findViewById(R.id.time_stamp);
            voiceLengthView = (TextView) itemView.findViewById(R.id.voice_length);
            sendingIv = (ProgressBar) itemView.findViewById(R.id.sending_iv);
            text = (AcromMediumTextView) itemView.findViewById(R.id.text);
            image = (ImageView) itemView.findViewById(R.id.image);
            gift = (LottieAnimationView) itemView.findViewById(R.id.gift);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
            resendIv = (ImageView) itemView.findViewById(R.id.resend_iv);
            voiceLayout = (FrameLayout) itemView.findViewById(R.id.voice_layout);
            playAudioView = (ImageView) itemView.findViewById(R.id.play_audio);
            readStateIv = (ImageView) itemView.findViewById(R.id.read_state_iv);
            readStateText = (TextView) itemView.findViewById(R.id.read_state);
            loadingAudio = (ProgressBar) itemView.findViewById(R.id.loading_audio);
            // The text bubble takes no click here, while the voice bubble's listener is set in
            // onBindViewHolder.
            image.setOnClickListener(this);
            gift.setOnClickListener(this);
            itemView.findViewById(R.id.root_layout).setOnClickListener(this);
            resendIv.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        /**
         * Called at the start of each own-row bind, before the adapter reads the status.
         */
        public void setData(FirebaseDbMessageStatus status, int position) {
            this.status = status;
            // Binding the own-message row that is playing keeps playingPosition on that row's
            // position; binding any other row leaves it alone.
            if (status.isPlaying()) {
                playingPosition = position;
            }
        }

        /**
         * The click branches by view id, and each branch uses the status from the last setData.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // An image with a remote URL previews from it, and one still unsent previews its local
            // file.
            if (id == R.id.image) {
                String previewUrl = ((FirebaseDBImageMessage) status.getMessage()
                ).getUrl();
                // A non-empty URL is used as it is.
                if (!TextUtils.isEmpty(previewUrl)) {
                    previewUrl = ((FirebaseDBImageMessage) status.getMessage()).getUrl();
                } else {
                    // With no URL yet, the local path is taken from the unsent-message database
                    // under this row's random key.
                    String key = status.getRandomKey();
                    DbUnReadBean unsend = UnsendDatabase.getInstance
                            (AppContext
                                    .get()).
                            getUnsendDao().findByKey(key);
                    // The local path from the unsent row is used only when the file still exists.
                    File file = new File(unsend.getLocalPath());
                    if (file.exists()) {
                        previewUrl = file.getAbsolutePath();
                    }
                    // The value is wrapped in the Universal Image Loader file scheme so the viewer
                    // loads it as a local file URI.
                    previewUrl = ImageDownloader.Scheme.FILE.wrap(previewUrl);
                }

                // Own previews use the same placeholder, error image and transform as partner
                // previews, without a background colour.
                ImageRequest request = ImageRequest.builder().withPlaceholderResId(R.drawable
                        .chat_img_default).withErrorResId(R.drawable
                        .chat_img_default)
                        .withPostProcessor(new ImageTransform())
                        .withFadeIn(true)
                        .withCacheEnabled(true)
                        .loadUrl(image, previewUrl);
                // The open time is stored on the adapter here, unlike the partner holder's
                // per-holder field.
                imageViewer.display(request).setListener(
                        new ImageViewer.OnViewerListener() {
                            @Override
                            public void onShow() {
                                viewStartTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onDismiss() {
                                long endTime = System.currentTimeMillis();
                                long duration = endTime - viewStartTime;
                                // Reports only when onShow ran and time moved forward, with
                                // milliseconds divided into seconds.
                                if (viewStartTime > 0 && duration > 0) {
                                    double seconds = duration * 1.0d / 1000;
                                    Logger2.log("PageUseState", seconds
                                            + "秒");
                                    AnalyticsTracker.onDurationEvent(AppContext
                                            .get(), "pageusestate", String.valueOf(seconds),
                                            "chat_click_to_see_larg_img");
                                }
                            }
                        }
                );
                // The panel callback gets whichever preview URL was chosen above.
                if (chatListener != null) {
                    chatListener.onPanelAction(previewUrl);
                }
            } else if (id == R.id.root_layout) {
                if (chatListener != null) {
                    chatListener.onPanelDismiss();
                }
            } else if (id == R.id.resend_iv) {
                // After clearAll, resending is refused with a toast.
                if (cleared) {
                    Toast.makeText(AppContext.get(),
                            R.string.unchatable_tip, Toast
                                    .LENGTH_SHORT).show();
                    return;
                }
                // The activity drops the failed message before it is stamped again.
                activity.removeMessage(status);
                // The key is read before the status changes. The image and voice branches use it
                // to find and delete the old unsent row.
                String originKey = status.getRandomKey();
                // The message gets the current server time as its new timestamp.
                status.getMessage().setTimestamp(AccountManager.getInstance().getServerTime());
                status.setSendingState(0);
                // Text and gift are resent directly. Image and voice re-upload their local file
                // when no URL exists yet.
                int type = status.getType();
                UnsentMessageDao unsentMessageDao = UnsendDatabase.getInstance(AppContext
                        .get()).
                        getUnsendDao();
                // For text, the unsent row is rewritten from the updated status, and the message
                // is added and resent.
                if (type == 0) {
                    unsentMessageDao.update(DbUnReadBean
                            .chatBeanTransFormDbUnReadBean(status, chatId));
                    activity.addChatMessage(status);
                    activity.resendMessage(status);
                } else if (type == 1) {
                    // An empty URL means the upload never finished, so the local file is uploaded
                    // again.
                    if (TextUtils.isEmpty(((FirebaseDBImageMessage) status.getMessage()
                    ).getUrl())) {
                        // The row is read before it is deleted, since its local path is still
                        // needed.
                        DbUnReadBean unReadBean = unsentMessageDao.findByKey(originKey);
                        // The old unsent row is deleted before the new upload starts.
                        unsentMessageDao.deleteByKey(originKey);
                        // The message is added and uploaded only when the file still exists, with
                        // chatCallback wrapped in a SendCallback.
                        File file = new File(unReadBean.getLocalPath());
                        if (file.exists()) {
                            activity.addChatMessage(status);
                            ImageFileUtils.uploadChatFile(status.getMessage(),
                                    file, chatId, new
                                            SendCallback(chatCallback));
                        }
                    } else {
                        // An image that already has a URL is resent without uploading.
                        activity.resendMessage(status);
                    }
                } else if (type == 2) {
                    // Voice rows follow the same rule as images: with no URL, the recorded file is
                    // uploaded again.
                    if (TextUtils.isEmpty(((FirebaseDBVoiceMessage) status.getMessage()
                    ).getUrl())) {
                        // The row's local path locates the recording, and the row is then deleted.
                        DbUnReadBean unReadBean = unsentMessageDao.findByKey(originKey);
                        unsentMessageDao.deleteByKey(originKey);
                        File file = new File(unReadBean.getLocalPath());
                        if (file.exists()) {
                            activity.addChatMessage(status);
                            ImageFileUtils.uploadChatFile(status.getMessage(),
                                    file, chatId, new
                                            SendCallback(chatCallback));
                        }
                    } else {
                        activity.resendMessage(status);
                    }
                } else if (type == 3) {
                    // Gifts are handled like text: the unsent row is rewritten, then the message
                    // is added and resent.
                    unsentMessageDao.update(DbUnReadBean
                            .chatBeanTransFormDbUnReadBean(status, chatId));
                    activity.addChatMessage(status);
                    activity.resendMessage(status);
                }
            } else if (id == R.id.avatar_view) {
                // A tap on the user's own avatar opens their card from the profile's user info.
                UserCardActivity.start(activity,
                        AppConfig2.getProfile().getUserInfo(),
                        3,
                        false);
            } else if (id == R.id.gift) {
                // A gift tap replays the full animation when LottieCache has the gift id.
                FirebaseDBGiftMessage giftMessage = (FirebaseDBGiftMessage)
                        status.getMessage();
                if (activity != null) {
                    GiftBean bean = (GiftBean) LottieCache.getInstance().getAnimationItems()
                            .get(giftMessage.getGiftId());
                    // Unknown gift ids are ignored.
                    if (bean != null) {
                        Logger2.debug("点击了礼物: id = " + bean.getId());
                        activity.showGiftAnimation(bean.getId(), bean.getAnimationType());
                    }
                }
            }
        }
    }

}

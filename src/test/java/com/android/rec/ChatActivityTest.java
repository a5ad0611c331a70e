package com.android.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.AppConfig2;
import com.calteria.app.ChatAdapter;
import com.calteria.app.ChatDatabase;
import com.calteria.app.ChatMatchItem;
import com.calteria.app.ChatMessageBean;
import com.calteria.app.CoinManager;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.GiftBean;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.calteria.app.ReportSheetDialog;
import com.calteria.app.TextCodec;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.melvalia.common.bean.RootUserSettingBean;
import com.melvalia.common.chat.message.bean.FirebaseDBTextMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBVoiceMessage;
import com.melvalia.common.chat.message.bean.FirebaseDbMessageStatus;
import com.melvalia.common.database.UnsendDatabase;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.Serializable;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The one-to-one chat: a signed-in user sends a text and sees it; the partner's text shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class ChatActivityTest {
    static final int SELF = 42, PARTNER = 7;
    /** Both sides name the room smaller id first. */
    static final String ROOM = "7_42";

    /** The send reports to the server, which notifies the partner. */
    final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

    @Before
    public void signIn() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/sendMessageStatistic")) {
                    reports.add(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":null}");
            }
        });
        UnsendDatabase.instance = null;
        ChatDatabase.getDatabase().getReference("/").removeValue();
        // what a successful profile load stores
        User me = new User();
        me.setId(SELF);
        SignIn.as(me);
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (UnsendDatabase.instance != null) {
            UnsendDatabase.instance.close();
        }
        AppConfig2.gifts = null;
    }

    ActivityController<ChatActivity> controller;

    /** From the message list's row. */
    ChatActivity openChat() {
        User partner = new User();
        partner.setId(PARTNER);
        partner.setUsername("Ann");
        ChatMatchItem item = new ChatMatchItem();
        item.setUser(partner);
        return openChat(item, ChatActivity.ENTRANCE_CHAT_LIST);
    }

    ChatActivity openChat(Serializable bean, int entrance) {
        controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), bean, entrance));
        ChatActivity chat = controller.setup().get();
        idle();
        return chat;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static DataSnapshot room() {
        DataSnapshot[] out = new DataSnapshot[1];
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    static void send(ChatActivity chat, String text) {
        chat.binding.chatEditText.setText(text);
        chat.binding.chatEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    @Test
    public void sentTextIsStoredReportedAndShownAsSent() throws InterruptedException {
        ChatActivity chat = openChat();
        send(chat, " hello ");

        FirebaseDBTextMessage stored = room().getChildren().iterator().next().getValue(FirebaseDBTextMessage.class);
        assertEquals("hello", stored.getText());
        assertEquals(SELF, stored.getSender());
        assertEquals(PARTNER, stored.getRecipient());
        assertEquals(1, chat.messageAdapter.getItemCount());
        FirebaseDbMessageStatus row = chat.messageAdapter.getStatusAt(0);
        assertEquals("hello", ((FirebaseDBTextMessage) row.getMessage()).getText());
        assertEquals(1, row.getSendingState());
        assertEquals(0, UnsendDatabase.getInstance(chat).getUnsendDao().findByChatPath(ROOM).size());
        assertEquals("", chat.binding.chatEditText.getText().toString());
        String report = reports.poll(5, TimeUnit.SECONDS);
        assertTrue(report, report.contains("like_id=7") && report.contains("notify_content=hello"));
    }

    @Test
    public void partnersTextShowsAndIsMarkedRead() {
        ChatActivity chat = openChat();
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM).push().setValue(new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "hi there"));
        idle();

        assertEquals(1, chat.messageAdapter.getItemCount());
        assertEquals("hi there", ((FirebaseDBTextMessage) chat.messageAdapter.getStatus("r1").getMessage()).getText());
        assertTrue(room().getChildren().iterator().next().getValue(FirebaseDBTextMessage.class).isRead());
    }

    @Test
    public void theGiftIconOpensTheGiftPanelAndATapOnItClosesIt() {
        ChatActivity chat = openChat();
        assertEquals(View.GONE, chat.binding.mGiftBrowser.getVisibility());
        Answers.click(chat.findViewById(R.id.iv_gift));
        assertEquals(View.VISIBLE, chat.binding.mGiftBrowser.getVisibility());
        idle();
        Answers.click(chat.findViewById(R.id.iv_gift));
        idle();
        assertEquals(View.GONE, chat.binding.mGiftBrowser.getVisibility());
    }

    @Test
    public void blankTextIsNotSent() {
        ChatActivity chat = openChat();
        send(chat, "   ");

        assertNull(room().getValue());
        assertEquals(0, chat.messageAdapter.getItemCount());
        assertEquals(chat.getString(R.string.input_text_tip), ShadowToast.getTextOfLatestToast());
    }

    /** Clearing or deleting the chat marks its messages with the partner's id: only they keep them. */
    @Test
    public void messageClearedForThisUserLeavesTheChat() {
        ChatActivity chat = openChat();
        DatabaseReference ref = ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM).push();
        FirebaseDBTextMessage message = new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "hi there");
        ref.setValue(message);
        idle();
        assertEquals(1, chat.messageAdapter.getItemCount());

        message.setRead(true);
        message.setMsgStatus(PARTNER);
        ref.setValue(message);
        idle();
        assertEquals(0, chat.messageAdapter.getItemCount());
    }

    /** A chat push's bean (as its popup or notification hands it on) opens the sender's room in the push's mode. */
    @Test
    public void pushedChatOpensSendersRoomInItsMode() throws InterruptedException {
        ChatActivity chat = openChat(new ChatMessageBean(PARTNER, "Ann", null, null, 0, 2, 0, 0), ChatActivity.ENTRANCE_NOTIFICATION);
        assertEquals("Ann", chat.binding.userName.getText().toString());
        send(chat, "yo");

        assertEquals(1, chat.messageAdapter.getItemCount());
        String report = reports.poll(5, TimeUnit.SECONDS);
        assertTrue(report, report.contains("type=2") && report.contains("like_id=7"));
    }

    /** When the coin offer state is worked out again and no offer is on, the chat's discount badge goes. */
    @Test
    public void noCoinOfferHidesTheDiscount() {
        ChatActivity chat = openChat();
        assertEquals(View.VISIBLE, chat.binding.discountView.getVisibility());

        // billing is on; the store holds no coin product, so no offer
        CoinManager.getInstance().initBillingManager(chat, false);
        try {
            ProductManager.getInstance().updateOfferType();
            idle();
            assertEquals(View.GONE, chat.binding.discountView.getVisibility());
        } finally {
            CoinManager.getInstance().release();
        }
    }

    /** Clearing the history from the more menu empties the chat, and the messages it marks for the partner alone then pass quietly. */
    @Test
    public void clearingTheHistoryFromTheMenuEmptiesTheChat() {
        ChatActivity chat = openChat();
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM).push().setValue(new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "hi there"));
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM).push().setValue(new FirebaseDBTextMessage("r2", SELF, PARTNER, 2000L, 0, false, -100, "hello"));
        idle();
        assertEquals(2, chat.messageAdapter.getItemCount());

        Answers.click(chat.findViewById(R.id.iv_more));
        RecyclerView items = null;
        for (Fragment shown : chat.getSupportFragmentManager().getFragments()) {
            if (shown instanceof ReportSheetDialog) {
                items = ((ReportSheetDialog) shown).views.items;
            }
        }
        items.measure(0, 0);
        items.layout(0, 0, 900, 900);
        // the menu's third item clears the history
        items.getChildAt(2).performClick();
        idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, chat.messageAdapter.getItemCount());
        for (DataSnapshot child : room().getChildren()) {
            assertEquals(PARTNER, child.getValue(FirebaseDBTextMessage.class).getMsgStatus());
        }
    }

    /** A message going while older ones are in view: a scroll down before the next layout ends on the one before it. */
    @Test
    public void aMessageGoingBelowTheViewLeavesTheListScrollable() {
        ChatActivity chat = openChat();
        DatabaseReference room = ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM);
        for (int i = 1; i <= 20; i++) {
            room.push().setValue(new FirebaseDBTextMessage("r" + i, PARTNER, SELF, 1000L * i, 0, false, -100, "hi " + i));
        }
        idle();
        RecyclerView list = chat.binding.chatList;
        list.scrollToPosition(0);
        idle();

        chat.removeMessage(chat.messageAdapter.getStatus("r20"));
        list.scrollBy(0, 100000);
        idle();
        assertEquals(18, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }

    /** The voice message playing goes: a tap on another one plays that one. */
    @Test
    public void aVoiceMessageTappedAfterThePlayingOneWentPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ChatActivity chat = openChat();
        DatabaseReference room = ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM);
        room.push().setValue(new FirebaseDBVoiceMessage("v1", PARTNER, SELF, 1000L, 2, false, -100, "http://x/1.mp3", 2));
        DatabaseReference second = room.push();
        second.setValue(new FirebaseDBVoiceMessage("v2", PARTNER, SELF, 2000L, 2, false, -100, "http://x/2.mp3", 2));
        idle();
        RecyclerView list = chat.binding.chatList;
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voice_layout).performClick();
        idle();

        second.removeValue();
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voice_layout).performClick();
        idle();
        assertTrue(chat.messageAdapter.getStatus("v1").isPlaying());
    }

    /** A tap on the own voice message playing stops it, also after a later own message has shown. */
    @Test
    public void aTapOnTheOwnVoiceMessagePlayingStopsIt() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ChatActivity chat = openChat();
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM).push().setValue(new FirebaseDBVoiceMessage("v1", SELF, PARTNER, 1000L, 2, false, -100, "http://x/1.mp3", 2));
        idle();
        RecyclerView list = chat.binding.chatList;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voice_layout).performClick();
        idle();

        send(chat, "hi");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voice_layout).performClick();
        idle();
        assertFalse(chat.messageAdapter.getStatus("v1").isPlaying());
    }

    /** A reader up the list keeps their place when a message, read elsewhere and older than all shown, comes in. */
    @Test
    public void anOlderMessageComingInKeepsTheReadersPlace() {
        ChatActivity chat = openChat();
        DatabaseReference room = ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM);
        for (int i = 1; i <= 20; i++) {
            room.push().setValue(new FirebaseDBTextMessage("r" + i, PARTNER, SELF, 1000L * i, 0, false, -100, "hi " + i));
        }
        idle();
        LinearLayoutManager rows = (LinearLayoutManager) chat.binding.chatList.getLayoutManager();
        rows.scrollToPositionWithOffset(4, 0);
        idle();

        room.push().setValue(new FirebaseDBTextMessage("r0", PARTNER, SELF, 500L, 0, true, -100, "early"));
        idle();
        assertEquals("r5", chat.messageAdapter.getStatusAt(rows.findFirstVisibleItemPosition()).getRandomKey());
    }

    /** A row that showed a translation, used again for a locked message, shows no translation. */
    @Test
    public void aLockedMessageShowsNoTranslationOfTheRowBefore() {
        UserUtils.saveMessageCountSetting(new Gson().fromJson("{\"ordinary\":{\"sendMsgSetting\":{\"remaindMessageCount\":{\"see_news\":3}}}}",
                RootUserSettingBean.UserSettingRoot.class));
        PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), "translate_switch_chat_activity", true);
        try {
            ChatActivity chat = openChat();
            FirebaseDBTextMessage unlocked = new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "hola");
            unlocked.setHasSeeUserMessageCount(true);
            unlocked.setTranslate_message("hello");
            DatabaseReference room = ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM);
            room.push().setValue(unlocked);
            room.push().setValue(new FirebaseDBTextMessage("r2", PARTNER, SELF, 2000L, 0, false, -100, "adios"));
            idle();

            assertEquals(View.GONE, rowUsedAgain(chat, 0, 1).translateText.getVisibility());
        } finally {
            UserUtils.messageCountSetting = null;
        }
    }

    /** A row that asked to update the app, used again for a partner's text, opens no store when tapped. */
    @Test
    public void aTextInARowThatAskedForAnUpdateOpensNoStore() {
        ChatActivity chat = openChat();
        DatabaseReference room = ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(ROOM);
        room.push().setValue(new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "new kind", Integer.MAX_VALUE));
        room.push().setValue(new FirebaseDBTextMessage("r2", PARTNER, SELF, 2000L, 0, false, -100, "hi there"));
        idle();

        rowUsedAgain(chat, 0, 1).otherTextLayout.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** The list's row for one position bound again for another, as when it scrolls. */
    static ChatAdapter.OtherMessageViewHolder rowUsedAgain(ChatActivity chat, int first, int then) {
        RecyclerView.ViewHolder row = chat.messageAdapter.createViewHolder(chat.binding.chatList, ChatAdapter.TYPE_OTHER);
        chat.messageAdapter.bindViewHolder(row, first);
        chat.messageAdapter.bindViewHolder(row, then);
        return (ChatAdapter.OtherMessageViewHolder) row;
    }

    /** The more menu still open when the screen turns comes back as a sheet instead of crashing the chat. */
    @Test
    public void theMoreMenuOutlivesATurnOfTheScreen() {
        ChatActivity chat = openChat();
        Answers.click(chat.findViewById(R.id.iv_more));
        controller.recreate();
        idle();

        boolean sheet = false;
        for (Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            sheet |= shown instanceof ReportSheetDialog && ((ReportSheetDialog) shown).getDialog().isShowing();
        }
        assertTrue(sheet);
    }

    /** The gift panel shows the stored gifts and its Send button; a gift the server refuses for the balance is not written into the chat. */
    @Test
    public void theGiftPanelShowsItsGiftsAndAGiftTheServerRefusesIsNotSent() throws InterruptedException {
        BlockingQueue<String> gifts = giftServer("{\"code\":203,\"msg\":\"balance is not enough\"}");
        // what the gift list sync stores
        PreferenceStore.setString(RuntimeEnvironment.getApplication(), "const_gift_list",
                TextCodec.encode("[{\"id\":5,\"name\":\"Rose\",\"price\":\"20\",\"icon\":\"http://x/r.png\"}]"));
        AppConfig2.gifts = null;
        ChatActivity chat = openChat();
        Answers.click(chat.findViewById(R.id.iv_gift));
        idle();

        ViewGroup grid = (ViewGroup) chat.binding.mGiftBrowser.viewPager.getChildAt(0);
        View rose = grid.getChildAt(0);
        assertTrue(rose.getHeight() > 0 && rose.getBottom() <= chat.binding.mGiftBrowser.viewPager.getHeight());
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.tv_name)).getText().toString());
        TextView send = chat.findViewById(R.id.tv_send);
        assertEquals(chat.getString(R.string.send), send.getText().toString());
        assertTrue(send.getWidth() > 0 && send.getHeight() > 0);

        Answers.click(rose);
        Answers.click(send);
        String gift = gifts.poll(5, TimeUnit.SECONDS);
        assertTrue(gift, gift != null && gift.contains("gift_id=5") && gift.contains("receiver_id=7"));
        // the refusal's message shows once its answer has reached the screen
        assertTrue(Answers.until(() -> ShadowToast.showedToast(chat.getString(R.string.your_balance_is_not_enough))));
        idle();
        assertEquals(0, chat.messageAdapter.getItemCount());
        assertNull(room().getValue());
    }

    /** Signs in with 100 coins; the server keeps each gift request's body and gives it the answer. */
    static BlockingQueue<String> giftServer(String answer) {
        BlockingQueue<String> gifts = new LinkedBlockingQueue<>();
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/user/gift") && request.getMethod().equals("POST")) {
                    gifts.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(answer);
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":null}");
            }
        });
        User me = new User();
        me.setId(SELF);
        me.setWalletBalance(100);
        SignIn.as(me);
        return gifts;
    }

    /** The voice button's first tap shows the recorder; after a too-short press, the next hold is sent as a voice message. */
    @Test
    public void aHoldRightAfterATooShortPressIsSentAsVoice() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat();
        Answers.click(chat.findViewById(R.id.voice));
        assertEquals(View.VISIBLE, chat.binding.mRecordAudioView.getVisibility());
        assertEquals(View.GONE, chat.binding.chatEditText.getVisibility());

        press(chat, MotionEvent.ACTION_DOWN);
        press(chat, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(R.string.short_time_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.messageAdapter.getItemCount());

        press(chat, MotionEvent.ACTION_DOWN);
        // the recording as the system's media reader sees it: two seconds
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(chat.binding.mRecordAudioView.audioFilePath),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        press(chat, MotionEvent.ACTION_UP);

        assertEquals(1, chat.messageAdapter.getItemCount());
        assertEquals(2, ((FirebaseDBVoiceMessage) chat.messageAdapter.getStatusAt(0).getMessage()).getVoiceLen());
    }

    static void press(ChatActivity chat, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        chat.binding.mRecordAudioView.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A gift sent three at a time asks the server for three: the balance was checked for three. */
    @Test
    public void aGiftSentThreeAtATimeAsksTheServerForThree() throws InterruptedException {
        BlockingQueue<String> gifts = giftServer("{\"code\":0,\"data\":null}");
        ChatActivity chat = openChat();
        Answers.click(chat.findViewById(R.id.iv_gift));
        GiftBean rose = new GiftBean();
        rose.id = 5;
        rose.price = "20";
        // the panel sends one at a time; its listener takes a count
        chat.sendGiftListener.onSendGift(rose, 3);
        String gift = gifts.poll(5, TimeUnit.SECONDS);
        assertTrue(gift, gift != null && gift.contains("gift_id=5") && gift.contains("amount=3"));
        assertTrue(Answers.until(() -> !chat.giftSending));
    }
}

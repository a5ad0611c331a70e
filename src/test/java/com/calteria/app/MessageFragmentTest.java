package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.melvalia.common.chat.message.bean.FirebaseDBTextMessage;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The message list: each chat the server lists shows its latest message from the database. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class MessageFragmentTest {
    /**
     * The room keys in these tests join the two ids with the partner first: 7_42, 9_42.
     */
    static final int SELF = 42, PARTNER = 7;
    ActivityController<AppCompatActivity> controller;

    @Before
    public void signIn() {
        // Only the match list gets a real answer. Every other request gets code 0 and null data.
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/user/v1/match_list")) {
                    return new MockResponse().setBody("{\"matchList\":[{\"user\":{\"id\":7,\"username\":\"Ann\"},\"matchType\":1}]}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":null}");
            }
        });
        // Emptied so messages from earlier tests do not reach this test's list.
        ChatDatabase.getDatabase().getReference("/").removeValue();
        // the profile as the server sends it on sign-in
        SignIn.as("{\"id\":42,\"userMatchSetting\":{"
                + "\"normalConfig\":{\"remain_limit\":3},\"vipConfig\":{\"remain_limit\":-1}}}");
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The home screen's message page, in a plain host (the home screen is another part). */
    MessageFragment openMessages() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MessageFragment fragment = new MessageFragment();
        fragment.setActivity(controller.get());
        // commitNow, so the fragment exists before the wait below starts.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The history request runs off the main thread. The list is complete only once
        // historyRequesting turns false.
        waitFor(() -> !fragment.historyRequesting);
        return fragment;
    }

    /** Runs the main looper until the work of other threads (backend, executor) makes done true. */
    static void waitFor(BooleanSupplier done) {
        // Waits on the other threads first; the idle then runs the main-thread callbacks they
        // posted.
        Answers.until(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void write(String room, FirebaseDBTextMessage message) {
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child(room).child(message.getRandomKey()).setValue(message);
        // Database listeners deliver on the main looper, so it runs before the next step reads the
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static InstantMatchAdapter.ChatViewHolder shownRow(MessageFragment fragment) {
        RecyclerView list = fragment.presenter.instantMatchChatList;
        // A RecyclerView binds no rows until it is measured and laid out. 480 by 800 is room for
        // the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (InstantMatchAdapter.ChatViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void listedChatShowsPartnersLatestMessageUnread() {
        // Written before the page opens, so the message arrives as history rather than as a push.
        write("7_42", new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "hi there"));
        MessageFragment fragment = openMessages();

        assertEquals(1, fragment.instantMatchAdapter.getItemCount());
        InstantMatchAdapter.ChatViewHolder row = shownRow(fragment);
        assertEquals("Ann", row.userNameText.getText().toString());
        assertEquals("hi there", row.messageContentText.getText().toString());
        // The red mask marks the partner's message as unread.
        assertEquals(View.VISIBLE, row.redMask.getVisibility());
    }

    @Test
    public void pushedChatFromNewPartnerJoinsTheList() {
        MessageFragment fragment = openMessages();
        write("9_42", new FirebaseDBTextMessage("r2", 9, SELF, 2000L, 0, false, -100, "hello"));
        // Posted after the message is written, so the new row finds that message.
        EventBus.getDefault().post(new RefreshDataEvent(9, "Bo", null, null, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a stranger's message, to a user who is not VIP, shows locked
        assertEquals(1, fragment.instantMatchAdapter.getItemCount());
        assertEquals(fragment.getString(R.string.lock_message_tip), fragment.instantMatchMap.get(9).getLastMessage());
    }

    /** An own reply marks the chat read; deleting the chat hides it for this user only. */
    @Test
    public void ownReplyReadsChatAndDeleteHidesItForThisUserOnly() {
        write("7_42", new FirebaseDBTextMessage("r1", PARTNER, SELF, 1000L, 0, false, -100, "hi there"));
        MessageFragment fragment = openMessages();

        // The own reply (at 3000) is later than the partner's message (at 1000), so it becomes the
        // last message.
        write("7_42", new FirebaseDBTextMessage("r3", SELF, PARTNER, 3000L, 0, false, -100, "hey"));
        ChatMatchItem item = fragment.normalMatchMap.get(PARTNER);
        assertEquals("hey", item.getLastMessage());
        assertTrue(item.isRead());

        InstantMatchAdapter.ChatViewHolder row = shownRow(fragment);
        row.deleteLayout.performClick();
        row.deleteLayout.performClick();
        int[] kept = new int[1];
        ValueEventListener watch = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reset on each change, so kept holds the current count rather than a running sum.
                kept[0] = 0;
                for (DataSnapshot message : snapshot.getChildren()) {
                    kept[0]++;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        // what the partner's list reads
        ChatDatabase.getReference2(ChatDatabase.TYPE_MESSAGE).child("7_42").orderByChild("msgStatus").equalTo(PARTNER).addValueEventListener(watch);
        // Both r1 and r3 stay for the partner. The delete hides the chat only from this user's
        // list.
        waitFor(() -> kept[0] == 2);

        assertEquals(0, fragment.instantMatchAdapter.getItemCount());
        assertEquals(2, kept[0]);
    }
}

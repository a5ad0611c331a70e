package com.melvalia.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calteria.app.UnsentMessageDao;
import com.melvalia.common.chat.bean.DbUnReadBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Messages that could not be sent wait in the unsent-message database until they are resent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsentMessagesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The database is a static singleton; clearing it makes each test open its own, after any
        // file it has set up.
        UnsendDatabase.instance = null;
    }

    @After
    public void tearDown() {
        // Closes the database so the next test's setup can reopen or replace its file.
        if (UnsendDatabase.instance != null) {
            UnsendDatabase.instance.close();
        }
    }

    /** Off the main thread, as the app runs its queries in the background where it can. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // One new thread per call; get() blocks until the work is done and rethrows its failure
        // wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static DbUnReadBean message(String key, String chat, long timestamp) {
        DbUnReadBean bean = new DbUnReadBean();
        bean.randomKey = key;
        bean.chatPath = chat;
        bean.timestamp = timestamp;
        // The text repeats the key so each row can be told apart.
        bean.text = key;
        return bean;
    }

    @Test
    public void keepsEachChatsMessagesOldestFirstUntilDeleted() throws Exception {
        UnsentMessageDao dao = UnsendDatabase.getInstance(context).getUnsendDao();
        List<DbUnReadBean> chatA = offMain(() -> {
            // Inserted newest first, so the order of the result comes from the timestamps (10
            // before 20), not from insertion; chats/b must be left out.
            dao.insert(message("late", "chats/a", 20));
            dao.insert(message("early", "chats/a", 10));
            dao.insert(message("other", "chats/b", 5));
            return dao.findByChatPath("chats/a");
        });
        assertEquals(2, chatA.size());
        assertEquals("early", chatA.get(0).randomKey);
        assertEquals("late", chatA.get(1).randomKey);

        DbUnReadBean deleted = offMain(() -> {
            dao.deleteByKey("early");
            return dao.findByKey("early");
        });
        assertNull(deleted);
        // Only late is left in chats/a.
        assertEquals(1, (int) offMain(() -> dao.findByChatPath("chats/a").size()));
    }

    @Test
    public void versionOneDatabaseGetsGiftIdMinusOne() throws Exception {
        // A version 1 database is made by hand at the file the app opens, before getInstance sees
        // it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("chatUnsend.db"), null);
        // The table as it was at version 1, with no giftId column.
        old.execSQL("CREATE TABLE tb_unsend (`_key` TEXT NOT NULL, `chatPath` TEXT, `timestamp` INTEGER NOT NULL, "
                + "`type` INTEGER NOT NULL, `text` TEXT, `localPath` TEXT, `audioLength` INTEGER NOT NULL, `_url` TEXT, "
                + "`sender` INTEGER NOT NULL, `recipient` INTEGER NOT NULL, `_size` TEXT, `receiveVersion` INTEGER NOT NULL, "
                + "PRIMARY KEY(`_key`))");
        old.execSQL("CREATE UNIQUE INDEX `index_tb_unsend__key` ON `tb_unsend` (`_key`)");
        old.execSQL("INSERT INTO tb_unsend VALUES ('k1', 'chats/a', 1, 0, 'hi', NULL, 0, NULL, 1, 2, NULL, 0)");
        // Marked version 1, so opening it runs the upgrade from 1.
        old.setVersion(1);
        old.close();

        UnsentMessageDao dao = UnsendDatabase.getInstance(context).getUnsendDao();
        DbUnReadBean kept = offMain(() -> dao.findByKey("k1"));
        assertEquals("hi", kept.text);
        // The row survives the upgrade, and old rows get giftId -1.
        assertEquals(-1, kept.giftId);
    }
}

/*
 * Checks AddOneBookShelfBooksAction, which stores a local book file as a row in the bookmarks
 * table and sends a change broadcast only when that file is the book being read. Also checks that
 * Dao.applyBatch applies inserts, updates and deletes through the same provider that Dao.query
 * reads. The action test counts handleResult calls in an anonymous subclass to know when each
 * asynchronous start has finished.
 */
package logic.action;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.norsavik.android.sfreader.Wait;
import com.norsavik.android.sfreader.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import base.tina.core.task.TaskService;
import base.tina.core.task.infc.ITaskResult;
import logic.dao.base.Dao;
import logic.hzdracom.reader.data.SharedStatic;
import logic.util.BroadcastUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddOneBookShelfBooksActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns a cursor already moved to the first row for the book id; the caller closes it.
     */
    private Cursor row(String bookId) {
        Cursor c = app.getContentResolver().query(Uri.parse(Dao.bookMarks_table), null, "book_id = ?", new String[]{bookId}, null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void storesTheFileAndBroadcastsWhenTheBookBeingReadIsOnTheShelf() throws Exception {
        File a = new File("/sdcard/books/a.txt");
        // B.TXT has an upper-case extension, and the test expects its row to have no content_type,
        // while a.txt gets "0".
        File b = new File("/sdcard/books/B.TXT");
        // Making a the book being read decides which of the two starts sends a broadcast.
        SharedStatic.bookId = a.getPath();
        final AtomicInteger handled = new AtomicInteger();
        // The subclass only counts results and passes each one on unchanged.
        AddOneBookShelfBooksAction<MainActivity> action = new AddOneBookShelfBooksAction<MainActivity>(
                Robolectric.buildActivity(MainActivity.class).setup().get()) {
            @Override
            public boolean handleResult(ITaskResult message, TaskService service) {
                handled.incrementAndGet();
                return super.handleResult(message, service);
            }
        };

        // A start with a String is expected to give no result: after the String and b, exactly one
        // handled call is awaited, and the second comes only after a.
        action.start("x");
        action.start(b);
        Wait.until(() -> handled.get() == 1);
        // b is not the book being read, so it is stored with no broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        action.start(a);
        Wait.until(() -> handled.get() == 2);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(a.getPath(), sent.get(0).getStringExtra(BroadcastUtil.EXTRA_BOOK_ID));
        assertEquals(3, sent.get(0).getIntExtra(BroadcastUtil.EXTRA_CHANGE_TYPE, 0));
        Cursor c = row(a.getPath());
        // Expected values for a local file: its file name as the name, 佚名 as the author, type 4,
        // content_type "0", and a last_time that is only checked to be negative.
        assertEquals("a.txt", c.getString(c.getColumnIndex("name")));
        assertEquals("佚名", c.getString(c.getColumnIndex("author")));
        assertEquals(4, c.getInt(c.getColumnIndex("type")));
        assertEquals("0", c.getString(c.getColumnIndex("content_type")));
        assertTrue(c.getLong(c.getColumnIndex("last_time")) < 0);
        c.close();
        c = row(b.getPath());
        // b still gets exactly one row, even though nothing was broadcast for it.
        assertEquals(1, c.getCount());
        assertNull(c.getString(c.getColumnIndex("content_type")));
        c.close();
    }

    @Test
    public void daoBatchReachesTheSameProviderAsSingleCalls() throws Exception {
        // Four operations applied in order: insert p1 and p2, change p2 to p3, then delete p1.
        // Only p3 should remain, which shows the batch ran in order through the provider that
        // query reads.
        Dao dao = new Dao(app);
        Uri uri = Uri.parse(Dao.view_point_table);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(dao.getBuilder(uri, Dao.OpeartionType.INSERT).withValue("point", "p1").build());
        ops.add(dao.getBuilder(uri, Dao.OpeartionType.INSERT).withValue("point", "p2").build());
        ops.add(dao.getBuilder(uri, Dao.OpeartionType.UPDATE).withValue("point", "p3").withSelection("point = ?", new String[]{"p2"}).build());
        ops.add(dao.getBuilder(uri, Dao.OpeartionType.DELETE).withSelection("point = ?", new String[]{"p1"}).build());
        dao.applyBatch(ops);

        Cursor c = dao.query(uri, new String[]{"point"}, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("p3", c.getString(0));
        dao.CloseCursor(c);
    }
}

/*
 * Drives ZQCityRecommendMoreActivity against a catalog file written by the test and named through
 * the sfreader.catalog system property, which the query action reads on every request. One test
 * checks paging, with a first page of 30 of 35 books and then the last 5 after scrolling to the
 * end. It also checks the toolbar title from the intent, the popularity text, and that tapping a
 * book opens its detail screen and records a view point. The other test checks that a column
 * missing from the catalog shows the connection toast.
 */
package com.norsavik.android.sfreader.ui.city;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.Wait;
import com.norsavik.android.sfreader.ui.book.ZQBookInfoActivity;
import com.surfingread.httpsdk.bean.ZQBookInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import logic.dao.base.Dao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZQCityRecommendMoreActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void defaultCatalog() {
        // System properties outlive a single test, so the property is cleared and the next test
        // reads the default catalog path again.
        System.clearProperty("sfreader.catalog");
    }

    /**
     * The column and sort ids must match a catalog entry's columnId and sortId exactly, since the
     * query action compares both.
     */
    private ZQCityRecommendMoreActivity start(int columnId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZQCityRecommendMoreActivity.class)
                .putExtra("zq_column_id", columnId).putExtra("zq_sort_id", 0).putExtra("zq_column_name", "新书");
        return Robolectric.buildActivity(ZQCityRecommendMoreActivity.class, intent).setup().get();
    }

    /**
     * The id is on a container, not on the list itself, so the container's first RecyclerView
     * child is returned.
     */
    private static RecyclerView list(ZQCityRecommendMoreActivity activity) {
        ViewGroup refresh = (ViewGroup) activity.findViewById(R.id.zqCityRecommendMoreRecyclerView);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    @Test
    public void listsAFullPageThenTheNextOnLoadMore() throws Exception {
        StringBuilder books = new StringBuilder();
        // 35 books, so a page of 30 leaves 5: the query action takes indexes (page - 1) * pageSize
        // up to min(page * pageSize, length), so page 2 covers indexes 30 to 34.
        for (int i = 1; i <= 35; i++) {
            books.append(i > 1 ? "," : "").append("{\"bookId\":\"b").append(i).append("\",\"name\":\"Book ").append(i)
                    .append("\",\"author\":\"A\",\"type\":\"1\",\"bookType2\":\"1\",\"mark\":\"4.0\",\"popularityCount\":12345}");
        }
        File catalog = folder.newFile("catalog.json");
        Files.write(catalog.toPath(), ("{\"columns\":[{\"columnId\":7,\"sortId\":0,\"books\":[" + books + "]}]}").getBytes("UTF-8"));
        System.setProperty("sfreader.catalog", catalog.getPath());

        ZQCityRecommendMoreActivity activity = start(7);
        final RecyclerView list = list(activity);
        // The first page arrives asynchronously; 30 items is the page size the test expects.
        Wait.until(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("新书", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // Scrolling to the last loaded item is what triggers loading page 2.
        list.scrollToPosition(29);
        Wait.until(() -> list.getAdapter().getItemCount() == 35);

        list.scrollToPosition(0);
        // Idling the main looper lets the list lay out, so getChildAt(0) is the first book's row.
        shadowOf(activity.getMainLooper()).idle();
        TextView popularity = list.getChildAt(0).findViewById(R.id.zqBookInfoBookPopularity);
        // 12345 readers is expected as 1.2万阅读, that is, the count divided by ten thousand and
        // shown to one decimal.
        assertEquals("1.2万阅读", popularity.getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("b1", ((ZQBookInfo) opened.getSerializableExtra(ZQBookInfoActivity.EXTRA_BOOK)).bookId);
        // The click must also insert exactly one view point named contentColumnContentOpen_
        // followed by the book id.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(Dao.view_point_table),
                null, "point = ?", new String[]{"contentColumnContentOpen_b1"}, null);
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void anUnknownColumnShowsTheConnectionToast() throws Exception {
        // No property is set here, so the default catalog is read; with no entry for column 99 the
        // query action calls ERROR with 404, and the test expects the connection toast.
        start(99);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接不可用，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks SearchAdapter against two books: the rows show title, author, intro, star progress, score
 * and tag, and the cover loads. A tap on a row opens ZQBookInfoActivity with that book, and clear
 * empties the list.
 */
package com.norsavik.android.sfreader.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.Wait;
import com.norsavik.android.sfreader.ui.MainActivity;
import com.norsavik.android.sfreader.ui.book.ZQBookInfoActivity;
import com.norsavik.android.sfreader.widget.StarRankView;
import com.surfingread.httpsdk.bean.ZQBookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    static ZQBookInfo book(String id, String type, String name) {
        ZQBookInfo info = new ZQBookInfo();
        info.bookId = id;
        info.type = type;
        info.name = name;
        info.author = "author " + id;
        info.shortIntro = "intro " + id;
        // Expected to show as star progress 45 and the text "4.5分".
        info.mark = "4.5";
        // A file URI to the bundled default cover, so the image load reads a local file through
        // URL.openStream.
        info.logoUrl = new File("src/main/res/drawable/default_book_cover.png").toURI().toString();
        return info;
    }

    @Test
    public void rowsShowTheBooksAndATapOpensTheBookInfoScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SearchAdapter adapter = new SearchAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Type "2" is expected to show the book tag and type "1" to hide it.
        adapter.setBooks(new ArrayList<>(Arrays.asList(book("a", "2", "Audio"), book("t", "1", "Text"))));
        // Measure and layout at 480 by 800 make the RecyclerView create its child rows, which
        // getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        final View audio = list.getChildAt(0);
        View text = list.getChildAt(1);
        assertEquals("Audio", ((TextView) audio.findViewById(R.id.book_title)).getText().toString());
        assertEquals("author a", ((TextView) audio.findViewById(R.id.book_author)).getText().toString());
        assertEquals("intro a", ((TextView) audio.findViewById(R.id.book_description)).getText().toString());
        assertEquals(45, ((StarRankView) audio.findViewById(R.id.star_rank)).getProgress());
        assertEquals("4.5分", ((TextView) audio.findViewById(R.id.rank_score)).getText().toString());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.book_tag).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.book_tag).getVisibility());
        // The cover is decoded on the ZQThreadDispatcher pool and set through the main looper, so
        // the test waits for the drawable.
        Wait.until(() -> ((ImageView) audio.findViewById(R.id.book_cover)).getDrawable() != null);

        text.findViewById(R.id.book_layout).performClick();
        // In the test the click starts no screen; it records the intent, which is then used to
        // build the screen for real.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ZQBookInfoActivity info = Robolectric.buildActivity(ZQBookInfoActivity.class, started).setup().get();
        // These check that the intent carried the Text book, not the Audio one.
        assertEquals("Text", ((TextView) info.findViewById(R.id.zqBookInfoTitle)).getText().toString());
        assertEquals("author t", ((TextView) info.findViewById(R.id.zqBookInfoAuthor)).getText().toString());
        assertEquals("intro t", ((TextView) info.findViewById(R.id.zqBookInfoIntro)).getText().toString());

        adapter.clear();
        // After clear no rows remain.
        assertEquals(0, adapter.getItemCount());
    }
}

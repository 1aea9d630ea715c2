/*
 * Robolectric tests for the favourites store and the video list adapter. The store test checks
 * that duplicates are kept, how rows are read back, and that removing an id drops every row with
 * it. The adapter tests check the row binding and the title filter, which runs on its own thread
 * and posts results back to the main looper.
 */
package com.solvolia.vikramthakor.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvolia.vikramthakor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    @Test
    public void favouritesStoreAddsFindsListsAndRemovesEveryRowOfVid() {
        AddtoFavourit store = new AddtoFavourit(RuntimeEnvironment.getApplication());
        assertTrue(store.addToFav("Song", "abc", "3:10", "About it"));
        // A second row with the same vid is kept, not replaced, which is why the count below is 3.
        store.addToFav("Song again", "abc", "3:10", "About it");
        store.addToFav("Other", "xyz", "1:00", "Else");
        assertTrue(store.isFavourite("abc"));
        assertFalse(store.isFavourite("nope"));
        assertEquals(3, store.getRecordCount());

        Cursor all = store.getAll();
        all.moveToFirst();
        // The first row read back is the first one inserted, and every column keeps the value it
        // was saved with.
        assertEquals("Song", all.getString(all.getColumnIndex(AddtoFavourit.TITLE)));
        assertEquals("abc", all.getString(all.getColumnIndex(AddtoFavourit.VID)));
        assertEquals("3:10", all.getString(all.getColumnIndex(AddtoFavourit.DUR)));
        assertEquals("About it", all.getString(all.getColumnIndex(AddtoFavourit.DESC)));
        all.close();

        // One call removes both "abc" rows, leaving only "xyz".
        store.removeToFav("abc");
        assertFalse(store.isFavourite("abc"));
        assertEquals(1, store.getRecordCount());
    }

    /**
     * JUnit builds a new instance for each test, so every test starts with the full three-row
     * list.
     */
    private final CustomListAdapter adapter = new CustomListAdapter(RuntimeEnvironment.getApplication(),
            R.layout.custom_listlayout, new ArrayList<>(Arrays.asList(
                    new Videos("Rain Song", "r1", "3:10", "Wet"),
                    new Videos("Sun Dance", "s1", "2:00", "Dry"),
                    new Videos("Rainbow", "r2", "4:00", "Both"))));

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the filter on its worker thread and waits for its result on the main thread. */
    private void filter(CharSequence query) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        // It waits at most 500 × 10 ms, about 5 s, idling the main looper each time so the posted
        // result can be delivered.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    @Test
    public void videoListRowShowsVideo() {
        // A null parent is accepted, and a null convertView makes the adapter inflate a new row.
        View row = adapter.getView(1, null, null);
        assertEquals("Sun Dance", text(row, R.id.txtTitle));
        assertEquals("2:00", text(row, R.id.txtDur));
        assertEquals("Dry", text(row, R.id.txtDesc));
        assertEquals("s1", text(row, R.id.txtYId));
    }

    @Test
    public void titleFilterIgnoresCaseSearchesFullListAndNullKeepsCurrent() throws InterruptedException {
        // "sun" matches "Sun Dance" whatever the case, giving 1 row.
        filter("sun");
        assertEquals(1, adapter.getCount());
        assertEquals("Sun Dance", adapter.getItem(0).getTitle());

        // "RAIN" still finds 2 rows after the 1-row result, so the filter searches the full list.
        // Rainbow stays second, so the original order is kept.
        filter("RAIN");
        assertEquals(2, adapter.getCount());
        assertEquals("Rainbow", adapter.getItem(1).getTitle());

        // A null query leaves the current 2 rows in place rather than restoring all 3.
        filter(null);
        assertEquals(2, adapter.getCount());
    }
}

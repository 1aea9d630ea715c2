/*
 * Robolectric tests run the app end to end: the favourites tab loading and reloading from
 * AddtoFavourit, a tap on a row opening Video_detail, the detail screen's extras, thumbnail, ad
 * view and toolbar, the favourite toggle, playback in youtube_play, and Up and Back. Rows go
 * straight into the store through the favourites field, and the screens read them back. Setup
 * order matters: rows added before setup() show at creation, while rows added later need a pause
 * and resume. Helpers build the detail intent, read TextViews, and idle the main looper before the
 * menu is read.
 */
package com.solvolia.vikramthakor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solvolia.vikramthakor.Classes.AddtoFavourit;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * This writes to the same store the screens read. The empty-list assertions rely on each test
     * starting with no saved rows.
     */
    private final AddtoFavourit favourites = new AddtoFavourit(RuntimeEnvironment.getApplication());

    /**
     * Gives the extras a favourites row would pass, with a fixed title and description and only
     * the id varying.
     */
    private static Intent detail(String yid) {
        return new Intent(RuntimeEnvironment.getApplication(), Video_detail.class)
                .putExtra("title", "Song").putExtra("desc", "About it").putExtra("yid", yid);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The toolbar's menu is filled once the main looper runs. */
    private static MenuItem favouriteItem(Video_detail detail) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) detail.findViewById(R.id.toolBar)).getMenu().findItem(R.id.favourite);
    }

    private static int iconOf(MenuItem item) {
        // getCreatedFromResId returns the drawable resource the icon was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void startShowsFavouritesTabAndRebuildsOnResume() {
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now waits in this executor until runAll, so the spinner can be checked
        // while loading is still pending.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = main.get().findViewById(R.id.listView);
        View spinner = main.get().findViewById(R.id.simpleProgressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // runAll only runs the background work; the main looper still has to idle before the
        // result reaches the views and hides the spinner.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.notfound).getVisibility());

        // This row is saved after the tab has loaded, so it can only appear if the list is
        // rebuilt.
        favourites.addToFav("Song", "abc", "3:10", "About it");
        // No runAll follows, so the count of 1 shows the resume path refills the list without
        // waiting on the paused executor.
        main.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.notfound).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Song", text(row, R.id.txtTitle));
        assertEquals("3:10", text(row, R.id.txtDur));
        assertEquals("About it", text(row, R.id.txtDesc));
        assertEquals("abc", text(row, R.id.txtYId));
    }

    @Test
    public void tappingFavouriteOpensDetailWithRowValues() {
        favourites.addToFav("Song", "abc", "3:10", "About it");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView);
        // Clicks position 0 with id 0, as a user tap on the first row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Video_detail.class.getName(), started.getComponent().getClassName());
        assertEquals("Song", started.getStringExtra("title"));
        assertEquals("3:10", started.getStringExtra("duration"));
        assertEquals("About it", started.getStringExtra("desc"));
        assertEquals("abc", started.getStringExtra("yid"));
        // The row sends vtype and url as empty strings, not as missing extras, so these read back
        // "" instead of null.
        assertEquals("", started.getStringExtra("vtype"));
        assertEquals("", started.getStringExtra("url"));
    }

    @Test
    public void detailShowsExtrasThumbnailAdAndToolbar() throws Exception {
        List<String> loads = new ArrayList<>();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Swaps Picasso's singleton for one whose request transformer logs each requested URI and
        // returns the request unchanged, so the test can see which image the screen asked for.
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(
                request -> { loads.add(request.uri.toString()); return request; }).build());
        Video_detail detail = Robolectric.buildActivity(Video_detail.class, detail("abc")).setup().get();
        assertEquals("Song", text(detail.getWindow().getDecorView(), R.id.txttTitle));
        assertEquals("About it", text(detail.getWindow().getDecorView(), R.id.txttDisc));
        assertEquals(Arrays.asList("http://img.youtube.com/vi/abc/0.jpg"), loads);
        assertTrue(detail.findViewById(R.id.adViewdetail) instanceof AdView);
        ActionBar bar = detail.getSupportActionBar();
        assertEquals("Vikram Thakor", bar.getTitle());
        // Masks DISPLAY_HOME_AS_UP out of the options, so the check passes whatever other display
        // flags are set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The title must appear on both the ActionBar and the Toolbar view itself.
        assertEquals("Vikram Thakor", ((Toolbar) detail.findViewById(R.id.toolBar)).getTitle());
    }

    @Test
    public void favouriteItemTogglesRowIconAndToast() {
        Video_detail detail = Robolectric.buildActivity(Video_detail.class, detail("abc")).setup().get();
        MenuItem item = favouriteItem(detail);
        // An unsaved video starts with the outline icon.
        assertEquals(R.drawable.favourite, iconOf(item));

        // The first select saves the row, switches to the filled icon and shows the "added" toast.
        detail.onOptionsItemSelected(item);
        assertTrue(favourites.isFavourite("abc"));
        assertEquals(R.drawable.favorite_full, iconOf(item));
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());

        // The second select removes the row again, so the store is back to zero rows.
        detail.onOptionsItemSelected(item);
        assertEquals(0, favourites.getRecordCount());
        assertEquals(R.drawable.favourite, iconOf(item));
        assertEquals("Remove From Favourite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensFilledForSavedVideo() {
        // The row is saved before setup, so the menu must open already filled.
        favourites.addToFav("Song", "abc", "3:10", "About it");
        Video_detail detail = Robolectric.buildActivity(Video_detail.class, detail("abc")).setup().get();
        MenuItem item = favouriteItem(detail);
        assertEquals(R.drawable.favorite_full, iconOf(item));
    }

    @Test
    public void playStartsPlayerThatLoadsEmbedPage() {
        Video_detail detail = Robolectric.buildActivity(Video_detail.class, detail("abc")).setup().get();
        detail.findViewById(R.id.btnplay).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(youtube_play.class.getName(), started.getComponent().getClassName());
        assertEquals("abc", started.getStringExtra("yid"));

        youtube_play player = Robolectric.buildActivity(youtube_play.class, started).setup().get();
        // On a plain Activity, setContentView puts the WebView as the only child of
        // android.R.id.content.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.youtube.com/embed/abc", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void upAndBackFinishDetail() {
        Video_detail up = Robolectric.buildActivity(Video_detail.class, detail("abc")).setup().get();
        // A RoboMenuItem with android.R.id.home stands for a tap on the Up arrow.
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());

        Video_detail back = Robolectric.buildActivity(Video_detail.class, detail("abc")).setup().get();
        back.onBackPressed();
        // isFinishing is true straight after each call, so Up and Back both finish the screen
        // synchronously.
        assertTrue(back.isFinishing());
    }
}

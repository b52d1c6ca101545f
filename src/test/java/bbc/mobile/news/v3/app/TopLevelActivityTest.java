/*
 * Each test launches the main screen through Program and waits for the first served story, then
 * drives one part of it: a single tap and a double tap on the toolbar logo, the Ten to watch
 * banner on the first tab, the drawer and the collection one of its entries opens, the search and
 * settings menu items, and a launch intent that names a uri. Activities the screen starts are not
 * run; their intents are read back from the Robolectric shadow, except the drawer's collection,
 * which is launched from its captured intent. Every controller is closed by try-with-resources.
 */
package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.widget.ActionBarCenteredView;
import bbc.mobile.news.v3.widget.DefaultNewstreamBanner;

/**
 * The main screen's jobs beyond showing the served tabs and stories (StartTest): the toolbar
 * logo, the drawer, the menu items and the tab picked by "select_uri".
 */
@RunWith(RobolectricTestRunner.class)
public class TopLevelActivityTest {

    /**
     * The headline whose presence in the screen text marks the served content as loaded; launch
     * waits for it before any test acts.
     */
    private static final String FIRST_STORY = "Harbour cities agree shared storm barrier plan";

    /**
     * Builds the activity with the given intent and waits up to 20000 ms for FIRST_STORY, so each
     * test starts from a loaded screen; the caller owns the returned controller and must close it.
     */
    private static ActivityController<TopLevelActivity> launch(Intent intent) throws Exception {
        ActivityController<TopLevelActivity> controller = Program.launch(TopLevelActivity.class, intent);
        Program.settle(() -> Program.screenText(controller.get()).contains(FIRST_STORY), 20000);
        return controller;
    }

    /**
     * Uses the plain intent from createIntent, which names no uri, so the screen opens on its
     * default tab.
     */
    private static ActivityController<TopLevelActivity> launch() throws Exception {
        return launch(TopLevelActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    /**
     * Sends one touch at (10, 10) in the view's coordinates; the event time is now and the down
     * time is the caller's, so a DOWN and an UP given the same downTime form one tap.
     */
    private static void touch(View view, int action, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void theLogoStandsForTheTitleSelectsTopStoriesOnATapAndTogglesCompactModeOnADoubleTap() throws Exception {
        try (ActivityController<TopLevelActivity> controller = launch()) {
            TopLevelActivity screen = controller.get();
            ViewPager pager = screen.findViewById(R.id.view_pager);
            View logo = Program.find(screen.findViewById(R.id.toolbar), ActionBarCenteredView.class);
            // The app name appears once in the whole screen text, so no separate title text is
            // shown next to the logo view.
            assertEquals(1, Collections.frequency(Program.screenText(screen), screen.getString(R.string.app_name)));

            ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
            assertEquals(2, pager.getCurrentItem());
            long down = SystemClock.uptimeMillis();
            touch(logo, MotionEvent.ACTION_DOWN, down);
            touch(logo, MotionEvent.ACTION_UP, down);
            // Advancing the main looper by 500 ms lets any tap handling that is posted with a
            // delay run before the pager is checked.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Program.settle(() -> pager.getCurrentItem() == 0, 2000);
            assertEquals(0, pager.getCurrentItem());

            // The mode is read before the double tap, so the test holds whichever value the
            // preferences start with.
            boolean compact = UserPreferences.get().isCompactMode();
            down = SystemClock.uptimeMillis();
            touch(logo, MotionEvent.ACTION_DOWN, down);
            touch(logo, MotionEvent.ACTION_UP, down);
            // Only 50 ms pass between the two taps, so they arrive as a quick pair; the 500 ms
            // idle after the second lets the toggle's handling finish.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            down = SystemClock.uptimeMillis();
            touch(logo, MotionEvent.ACTION_DOWN, down);
            touch(logo, MotionEvent.ACTION_UP, down);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(!compact, UserPreferences.get().isCompactMode());
        }
    }

    @Test
    public void topStoriesHoldsTheTenToWatchBannerWhichOpensItsStories() throws Exception {
        try (ActivityController<TopLevelActivity> controller = launch()) {
            TopLevelActivity screen = controller.get();
            // the first tab's index, scrolled to the module its layout names for the banner
            RecyclerView list = Program.find(screen.findViewById(R.id.view_pager), RecyclerView.class);
            // Every adapter position is checked; if the banner layout appears more than once, the
            // list ends up scrolled to the last one.
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                // The adapter's view types are layout ids, so a banner row is recognised by its
                // layout.
                if (list.getAdapter().getItemViewType(position) == R.layout.item_newstream_banner) {
                    list.scrollToPosition(position);
                }
            }
            // it counts the served stories of Ten to watch, and a tap opens them
            Program.settle(() -> Program.find(list, DefaultNewstreamBanner.class) != null && "3".equals(((TextView)
                    Program.find(list, DefaultNewstreamBanner.class).findViewById(R.id.newstream_promo_counter)).getText().toString()), 10000);
            // Looked up again after settle, because a view found before the wait may not be the
            // one bound with the count.
            View banner = Program.find(list, DefaultNewstreamBanner.class);
            // The screen text is passed as the failure message, so a failed run prints what was
            // actually shown.
            assertTrue(Program.screenText(screen).toString(), Program.screenText(screen).containsAll(List.of("Ten to watch", "3")));
            banner.performClick();
            // The condition never holds, so this only lets 500 ms of processing pass before the
            // started intent is read.
            Program.settle(() -> false, 500);
            assertEquals(NewstreamActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theDrawerListsTheHandrailSectionsAndAnEntryOpensItsCollection() throws Exception {
        try (ActivityController<TopLevelActivity> controller = launch()) {
            TopLevelActivity screen = controller.get();
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            // The first ImageButton inside the toolbar is taken as the drawer toggle.
            Program.find(screen.findViewById(R.id.toolbar), ImageButton.class).performClick();
            // the drawer slides in as frames are drawn
            View window = screen.getWindow().getDecorView();
            // Drawing needs a target, so a bitmap the size of the decor view serves as each frame.
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            // Each round advances the main looper by one 16 ms frame and draws the window, until
            // the drawer reports open or 5000 ms pass.
            Program.settle(() -> {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                window.draw(frame);
                return drawer.isDrawerOpen(GravityCompat.START);
            }, 5000);
            ListView list = Program.find(screen.findViewById(R.id.drawer_container), ListView.class);
            // The entries arrive after the drawer opens, so the list is read only once its adapter
            // holds at least one item.
            Program.settle(() -> list.getAdapter().getCount() > 0, 10000);
            List<String> entries = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // String.valueOf compares each entry by its toString, and a null item becomes
                // "null" instead of throwing.
                entries.add(String.valueOf(list.getAdapter().getItem(i)));
            }
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // with no location permission, Local News has no regions under it
            assertEquals(List.of("Local News", "More sections", "Science", "Most popular", "Regions", "London", "Scotland"), entries);

            // The click uses the entry's index in the list just read, so it follows the order
            // asserted above.
            shadowOf(list).performItemClick(entries.indexOf("Most popular"));
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // Robolectric records the started intent but does not start the activity, so the
            // collection is launched here from that intent.
            try (ActivityController<CollectionActivity> collection = Program.launch(CollectionActivity.class, opened)) {
                // the most read, ranked, and the most watched in a carousel
                List<String> shown = List.of("Most read", "1", "Rail timetable changes from Sunday", "5", "Mountain village reopens its only school",
                        "Most watched", "Glowing plankton light up a bay at night");
                Program.settle(() -> Program.screenText(collection.get()).containsAll(shown), 10000);
                assertTrue(Program.screenText(collection.get()).toString(), Program.screenText(collection.get()).containsAll(shown));
            }
        }
    }

    @Test
    public void theSearchAndSettingsItemsOpenTheirScreens() throws Exception {
        try (ActivityController<TopLevelActivity> controller = launch()) {
            TopLevelActivity screen = controller.get();
            Toolbar toolbar = screen.findViewById(R.id.toolbar);

            // performIdentifierAction dispatches the item as if it were picked from the menu; flag
            // 0 asks for no special handling.
            toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
            assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
            assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void selectUriPicksItsTab() throws Exception {
        // The uri "/news/uk" should select the tab at index 3, whose page title is "UK".
        Intent intent = TopLevelActivity.createIntentForUri(RuntimeEnvironment.getApplication(), "/news/uk");
        try (ActivityController<TopLevelActivity> controller = Program.launch(TopLevelActivity.class, intent)) {
            ViewPager pager = controller.get().findViewById(R.id.view_pager);
            // Program.launch is used directly, without waiting for FIRST_STORY, because only the
            // pager's position matters here.
            Program.settle(() -> pager.getCurrentItem() == 3, 20000);
            assertEquals(3, pager.getCurrentItem());
            assertEquals("UK", pager.getAdapter().getPageTitle(3).toString());
        }
    }
}

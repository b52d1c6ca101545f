package bbc.mobile.news.v3.ui.newstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.item.mappers.NewstreamItemMapper;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.ServedContent;

/**
 * "Ten to watch" over the served video collection, opened as its banner opens it: the welcome
 * screen, then each story's teaser with its onward journey; a tap plays the story's video, and
 * when it ends the next story counts down and plays its own; the last page is the completion
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewstreamActivityTest {

    private static final int VIDEO_MS = 4_000;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<NewstreamActivity> controller;

    /**
     * Runs the screen as a device does, a frame at a time: the clock moves on and the window is
     * drawn (the pager scrolls and the countdown turns while drawn; the countdown also reads the
     * wall clock), until the condition holds.
     */
    private static boolean run(Activity screen, BooleanSupplier condition) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 1000 && !condition.getAsBoolean(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
            Thread.sleep(5);
        }
        return condition.getAsBoolean();
    }

    private static boolean shows(Activity screen, String text) {
        return Program.screenText(screen).contains(text);
    }

    /** Whether a page, shown or not, has the text in a view with the given id. */
    private static boolean pageHas(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pageHas(((ViewGroup) view).getChildAt(i), id, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private NewstreamActivity open(ItemCollection collection) throws IOException {
        NewstreamMeta meta = NewstreamMeta.create("ten_to_watch", collection.getLastUpdated(),
                collection.getIStatsCounterName(), collection.getAllowAdvertising());
        Program.startServer();
        controller = Robolectric.buildActivity(NewstreamActivity.class,
                NewstreamActivity.createIntent(app, NewstreamItemMapper.toItems(collection), meta));
        return controller.create().start().get();
    }

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void welcomeThenStoriesPlayInTurnAndTheLastPageCompletes() throws Exception {
        ItemCollection collection = (ItemCollection) ServedContent.get("/news/10_to_watch");
        List<NewstreamItem> items = NewstreamItemMapper.toItems(collection);
        for (NewstreamItem item : items) {
            // the stand-in's 800 kbit/s encoding, the best of the player's media set
            String stream = ServedContent.BASE + "/media/" + item.getVPID() + "-800.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        }
        NewstreamActivity screen = open(collection);
        assertTrue(Program.screenText(screen).toString(), shows(screen, "Ten to watch"));

        // the welcome screen leaves once its animation has run: the first story's teaser
        controller.postCreate(null).resume().visible();
        assertEquals(items.get(0).getTitle(), Program.screenText(screen).get(0));
        assertTrue(shows(screen, "1:36"));
        assertTrue(shows(screen, "1 of 3"));
        // its onward journey, the story to read next
        assertTrue(run(screen, () -> shows(screen, "Libraries lend out laptops to job seekers")));

        // a tap on the teaser plays the video
        screen.findViewById(R.id.main_content_container).performClick();
        TextView remaining = screen.findViewById(R.id.portrait_position);
        assertTrue(run(screen, () -> "-0:02".equals(remaining.getText().toString())));

        // at its end the story offers to watch again, and the next one counts down and plays
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(run(screen, () -> pager.getCurrentItem() == 1));
        assertTrue(pageHas(pager, R.id.newstream_duration, "Watch again"));
        assertTrue(run(screen, () -> shows(screen, items.get(1).getTitle()) && shows(screen, "2 of 3")));
        // its countdown ran out, its video played to the end, and the third story is next
        assertTrue(run(screen, () -> pager.getCurrentItem() == 2));
        assertTrue(shows(screen, items.get(2).getTitle()));

        pager.setCurrentItem(3);
        assertTrue(run(screen, () -> pager.getScrollX() == 3 * pager.getWidth()));
        TextView completion = screen.findViewById(R.id.complete_globe_text);
        assertEquals("3 of 3", completion.getText().toString());
    }

    @Test
    public void storiesWithoutAVideoOpenToo() throws Exception {
        ItemCollection collection = (ItemCollection) ServedContent.get("/news/world");
        NewstreamActivity screen = open(collection);
        controller.postCreate(null).resume().visible();
        assertEquals(((ItemContent) collection.getRelations().get(0).getContent()).getShortName(), Program.screenText(screen).get(0));
    }

    @Test
    public void aVideoThatCannotPlayIsExplainedAndTheTeaserStays() throws Exception {
        ItemCollection collection = (ItemCollection) ServedContent.get("/news/10_to_watch");
        String stream = ServedContent.BASE + "/media/" + NewstreamItemMapper.toItems(collection).get(0).getVPID() + "-800.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(stream), new IOException("unreachable"));
        NewstreamActivity screen = open(collection);
        controller.postCreate(null).resume().visible();

        screen.findViewById(R.id.main_content_container).performClick();
        assertTrue(run(screen, () -> screen.getSupportFragmentManager().findFragmentByTag("videoErrorDialogFragment") != null));
        assertTrue(Program.screenText(screen).contains("1:36"));
    }
}

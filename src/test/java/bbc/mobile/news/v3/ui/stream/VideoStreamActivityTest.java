package bbc.mobile.news.v3.ui.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.ServedContent;
import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowView;

/**
 * The vertical video feed: the card in the middle plays its video through the player, which asks
 * the media selector for it, in place of its placeholder's play button; its controls pause it, and when it ends the feed moves on to the next
 * card and plays that.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static View card(VideoStreamActivity screen, int position) {
        RecyclerView feed = screen.findViewById(bbc.mobile.news.v3.R.id.recyclerview);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The player's controls on a card, once its video plays. */
    private static View controls(VideoStreamActivity screen, int position) {
        return card(screen, position).findViewById(R.id.smp_transport_controls);
    }

    private static boolean playing(VideoStreamActivity screen, int position) {
        View controls = controls(screen, position);
        return controls != null && controls.findViewById(R.id.smp_pause_button).getVisibility() == View.VISIBLE;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedPlaysTheMiddleCardAndMovesOnWhenItEnds() throws Exception {
        ItemCollection collection = (ItemCollection) ServedContent.get("/news/10_to_watch");
        List<ItemContent> videos = new ArrayList<>(collection.getItems().toList().toBlocking().first());
        for (ItemContent video : videos) {
            // the stand-in's 800 kbit/s encoding, the best of the player's media set
            String stream = ServedContent.BASE + "/media/" + video.getFirstPrimaryMedia().getExternalId() + "-800.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }

        try (ActivityController<VideoStreamActivity> controller = Program.launch(VideoStreamActivity.class,
                VideoStreamActivity.createIntent(app, videos, "Ten to watch"))) {
            VideoStreamActivity screen = controller.get();
            assertTrue(Program.settle(() -> playing(screen, 0), 10000));
            // the placeholder's play button is gone from over the playing video
            assertEquals(View.GONE, Program.find(card(screen, 0), EmbeddedPlayoutWindowView.class).findViewById(R.id.smp_play_button).getVisibility());
            assertEquals(videos.get(0).getShortName(), text(card(screen, 0), bbc.mobile.news.v3.R.id.video_feed_cell_headline));
            View first = controls(screen, 0);
            play(Duration.ofSeconds(5));
            assertEquals("0:05", text(first, R.id.smp_position));
            assertEquals("1:00", text(first, R.id.smp_duration));

            first.findViewById(R.id.smp_pause_button).performClick();
            play(Duration.ofSeconds(5));
            assertEquals("0:05", text(first, R.id.smp_position));
            first.findViewById(R.id.smp_play_button).performClick();

            play(Duration.ofSeconds(60));
            assertTrue(Program.settle(() -> playing(screen, 1), 10000));
        }
    }
}

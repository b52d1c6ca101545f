/*
 * Runs InternalMediaPlayer against Robolectric's media player shadow. The shadow is given a
 * 10-second clip for one URL and an IOException for another. Every state the player reports
 * through its listener is recorded as a word from describe. Each test calls play and then idles
 * the main looper, so the shadow's prepared, completion or error callbacks are delivered. Each
 * test then checks the player's current state and the order of the states heard. setUp gives each
 * test a fresh player, reset and then initialised.
 */
package bbc.mobile.news.v3.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-app player's states on play, pause, resume, the end of the media, stop and errors, as the
 * media service hears them.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalMediaPlayerTest {

    /**
     * Neither URL is fetched: the shadow answers for each by looking up the data source registered
     * in setUp.
     */
    private static final String STREAM = "http://127.0.0.1/media/clip.mp4";
    private static final String BROKEN = "http://127.0.0.1/media/broken.mp4";

    /**
     * States in the order the listener reported them, one word each.
     */
    private final List<String> heard = new ArrayList<>();
    private InternalMediaPlayer player;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The clip lasts 10,000 ms and is prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(STREAM)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // Setting this source makes the shadow throw the registered IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(BROKEN)),
                new IOException("unreachable"));
        player = new InternalMediaPlayer(context);
        player.setOnStateChangeListener(p -> heard.add(describe(p)));
        player.reset();
        player.initialise();
    }

    /**
     * Tests the states in a fixed order and returns the first that holds, so "transitioning" hides
     * any state below it. "reset" is returned when none holds.
     */
    private static String describe(InternalMediaPlayer p) {
        if (p.isTransitioning()) return "transitioning";
        if (p.isPreparing()) return "preparing";
        if (p.isPlaying()) return "playing";
        if (p.isPaused()) return "paused";
        if (p.isCompleted()) return "completed";
        if (p.isError()) return "error";
        if (p.isFinished()) return "finished";
        return "reset";
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playPrepareThenPlaysPausesAndResumes() {
        player.play(STREAM);
        // "preparing" is heard during play itself, before the looper runs the prepared callback.
        assertEquals("preparing", heard.get(0));
        idle();
        assertTrue(player.isPlaying());
        assertTrue(player.isSeekable());
        assertEquals(10_000, player.getDuration());
        assertEquals(STREAM, player.getContentUrl());

        player.pause();
        assertEquals("paused", describe(player));
        // A second pause while already paused reports nothing new. If it did, the fourth state
        // heard below would be "paused" instead of "playing".
        player.pause();
        player.resume();
        assertEquals("playing", describe(player));
        assertEquals(List.of("preparing", "playing", "paused", "playing"), heard.subList(0, 4));
    }

    @Test
    public void theEndIsToldAsATransitionThenCompletedAndResumePlaysAgain() {
        player.play(STREAM);
        idle();
        // Eleven seconds is more than the 10-second clip, so the shadow's completion callback
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertTrue(player.isCompleted());
        int transition = heard.indexOf("transitioning");
        // The index is above zero because "preparing" and "playing" were heard before the
        // transition.
        assertTrue(transition > 0);
        assertEquals("completed", heard.get(transition + 1));
        assertFalse(player.isFinished());

        player.resume();
        assertTrue(player.isPlaying());
        // Resuming after completion plays again from a position before the end of the clip.
        assertTrue(player.getPosition() < 10_000);
    }

    @Test
    public void stopFinishesAndNothingResumesAfterIt() {
        player.play(STREAM);
        idle();
        player.finish();

        assertEquals("finished", heard.get(heard.size() - 1));
        assertTrue(player.isFinished());
        // Finishing drops the source, and the resume and pause calls after it leave the player
        // finished.
        assertNull(player.getSource());
        player.resume();
        player.pause();
        assertTrue(player.isFinished());
    }

    @Test
    public void aStreamThatFailsAndASelectorErrorEndInTheErrorState() {
        player.play(BROKEN);
        idle();
        assertTrue(player.isError());
        // A failed source puts the player in the error state without an error message; hasError
        // turns true only once showError gives one.
        assertFalse(player.hasError());

        player.showError("No internet connection", "Check your connection");
        assertTrue(player.isError());
        assertTrue(player.hasError());
        // The message is the title and the detail joined by a newline.
        assertEquals("No internet connection\nCheck your connection", player.getErrorMessage());
        assertFalse(player.isPlaying());
    }
}

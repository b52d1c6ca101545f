/*
 * Runs full-screen video playback end to end under Robolectric. A real MediaService is registered
 * as the binder that the app's bindService receives, so the test reads playing, paused and
 * finished states from that same binder. An article page supplies the intent that launches
 * VideoActivity, and advancing the main looper's clock moves the shadow media player, so the
 * controls' progress text can be checked. A separate test shows that VideoActivity finishes once
 * bound when its intent carries no media.
 */
package bbc.mobile.news.v3.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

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
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.ServedContent;

/**
 * The full-screen player, opened by play on an article's video: the media selector gives the
 * stream, the device player plays it, and the controls show its progress and pause and resume it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The media service as the system runs it for the app's bindService. */
    static MediaService.MediaBinder runMediaService(Application app) {
        // The service is built and created directly rather than started. The binder from onBind is
        // registered so that every bindService for MediaService from the app returns this
        // instance.
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        MediaService.MediaBinder binder = (MediaService.MediaBinder) service.onBind(null);
        // This must happen before any activity launches, or that activity's bindService would find
        // no registered service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), binder);
        return binder;
    }

    private static void play(Duration time) {
        // Idling the main looper for a duration advances the simulated clock, and that is what
        // moves the shadow player's position; five seconds of idling after playback starts shows
        // about 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void startedWithoutItsMediaItClosesWhenTheMediaServiceBinds() throws Exception {
        // The service is registered first so the bind completes during launch. The intent has no
        // extras, so there is nothing to play and the activity is expected to finish.
        runMediaService(app);
        try (ActivityController<VideoActivity> controller = Program.launch(VideoActivity.class, new Intent(app, VideoActivity.class))) {
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void anArticlesVideoPlaysFullScreenAndItsControlsPauseAndResumeIt() throws Exception {
        // the stand-in's 800 kbit/s encoding, the best of the phone's media set
        String stream = ServedContent.BASE + "/media/p0stand02-800.mp4";
        // Registers a duration of 96,000 ms for this URI, which the controls show as 01:36; the 0
        // is the preparation delay, so the source is ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), new ShadowMediaPlayer.MediaInfo(96_000, 0));
        MediaService.MediaBinder service = runMediaService(app);

        // on a phone, play on the article's video opens the full-screen player
        Intent fullScreen;
        try (ActivityController<ItemActivity> article = Program.launch(ItemActivity.class,
                ItemActivity.createIntentForId("/news/technology-70000002"))) {
            Activity page = article.get();
            assertTrue(Program.settle(() -> Program.find(page.getWindow().getDecorView(), MediaView.class) != null, 20000));
            Program.find(page.getWindow().getDecorView(), MediaView.class).findViewById(R.id.media_play).performClick();
            // Robolectric only records the activity the page asked to start, so the test launches
            // it below by hand from this intent.
            fullScreen = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(VideoActivity.class.getName(), fullScreen.getComponent().getClassName());

        try (ActivityController<VideoActivity> controller = Program.launch(VideoActivity.class, fullScreen)) {
            VideoActivity screen = controller.get();
            assertTrue(Program.settle(() -> service.getState() != null && service.getState().isPlaying(), 10000));
            assertEquals(stream, service.getState().getContentUrl());
            play(Duration.ofSeconds(5));

            // a tap on the picture shows the controls with the time played
            ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
            View controls = screen.findViewById(R.id.media_controls);
            assertEquals(View.VISIBLE, controls.getVisibility());
            TextView progress = controls.findViewById(R.id.media_controls_progress);
            String shown = progress.getText().toString();
            // Both 00:04 and 00:05 are accepted, because the position at the tap depends on when
            // playback began within the five seconds of idling.
            assertTrue(shown, shown.matches("00:0[45] / 01:36"));

            View playPause = controls.findViewById(R.id.media_controls_play_pause);
            playPause.performClick();
            assertTrue(service.getState().isPaused());
            String paused = progress.getText().toString();
            // While paused, three seconds of idling must leave the text unchanged, which shows the
            // position stays still.
            play(Duration.ofSeconds(3));
            assertEquals(paused, progress.getText().toString());

            playPause.performClick();
            assertTrue(service.getState().isPlaying());
            play(Duration.ofSeconds(2));
            // After resuming and two more seconds, the position is about 5 + 2 = 7 s, or 6 with
            // the same one-second slack; the three paused seconds do not count.
            assertTrue(progress.getText().toString().matches("00:0[67] / 01:36"));

            // back stops the video and closes the player
            screen.onBackPressed();
            // Back both finishes the playback in the service and closes the activity.
            assertTrue(service.getState().isFinished());
            assertTrue(screen.isFinishing());
        }
    }
}

package bbc.mobile.news.v3.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
 * In-app playback through the media service: the audio of an article plays from its page, keeps
 * playing with a notification once the page is left, and the notification's button and the
 * media buttons pause, resume, toggle and stop it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MediaService service;

    /** The commands the app started the service with, handed to it as the system does. */
    private void deliverCommands() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(command, 0, 1);
        }
    }

    private void press(int keyCode) {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
        deliverCommands();
    }

    @Test
    public void anArticlesAudioPlaysOnWithANotificationAndTheMediaButtons() throws Exception {
        // the stand-in's 128 kbit/s encoding, the best the media selector offers
        String stream = ServedContent.BASE + "/media/p0stand11-128.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        service = Robolectric.buildService(MediaService.class).create().get();
        MediaService.MediaBinder binder = (MediaService.MediaBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), binder);

        try (ActivityController<ItemActivity> controller = Program.launch(ItemActivity.class,
                ItemActivity.createIntentForId("/news/science-environment-70000011"))) {
            Activity page = controller.get();
            assertTrue(Program.settle(() -> Program.find(page.getWindow().getDecorView(), MediaView.class) != null, 20000));
            // the story's headline under its player, though a picture beside the text follows it
            assertTrue(Program.settle(() -> Program.screenText(page).contains("The sound of a glacier as it melts"), 5000));
            Program.find(page.getWindow().getDecorView(), MediaView.class).findViewById(R.id.media_play).performClick();
            assertTrue(Program.settle(() -> binder.getState() != null && binder.getState().isPlaying(), 10000));
            assertEquals(stream, binder.getState().getContentUrl());
            assertNull(shadowOf(service).getLastForegroundNotification());

            // leaving the page, the audio plays on under a notification
            controller.pause().stop();
            deliverCommands();
            assertTrue(binder.getState().isPlaying());
            Notification notification = shadowOf(service).getLastForegroundNotification();
            View shown = notification.contentView.apply(app, null);
            assertEquals("Listen to the melting ice", ((TextView) shown.findViewById(R.id.subtitle)).getText().toString());

            shown.findViewById(R.id.playpause).performClick();
            deliverCommands();
            assertTrue(binder.getState().isPaused());

            press(KeyEvent.KEYCODE_MEDIA_PLAY);
            assertTrue(binder.getState().isPlaying());
            press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            assertTrue(binder.getState().isPaused());
            press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            assertTrue(binder.getState().isPlaying());

            press(KeyEvent.KEYCODE_MEDIA_STOP);
            assertTrue(binder.getState().isFinished());
            assertTrue(shadowOf(service).isForegroundStopped());
        }
    }
}

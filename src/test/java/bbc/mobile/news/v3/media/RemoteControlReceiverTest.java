/*
 * Checks how media button broadcasts become start requests for MediaService. Each test hands a key
 * event straight to a new receiver's onReceive, then reads the next service start the Robolectric
 * application recorded; an empty queue, read as null, means nothing was started.
 */
package bbc.mobile.news.v3.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Media buttons on release become MediaService commands: pause, resume, toggle and stop.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calling onReceive directly delivers the event synchronously, and each call takes at most one
     * queued start, so a leftover start cannot leak into the next check.
     */
    private Intent press(int keyCode, int action) {
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
        new RemoteControlReceiver().onReceive(app, button);
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void releasedMediaKeysStartTheMatchingServiceCommand() {
        // Each row's key code matches, by index, the command in commands, so both arrays must keep
        // the same length and order.
        int[][] keys = {
                {KeyEvent.KEYCODE_MEDIA_PAUSE}, {KeyEvent.KEYCODE_MEDIA_PLAY},
                {KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE}, {KeyEvent.KEYCODE_MEDIA_STOP}};
        String[] commands = {"pause", "resume", "toggle", "stop"};
        for (int i = 0; i < keys.length; i++) {
            Intent started = press(keys[i][0], KeyEvent.ACTION_UP);
            assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
            assertEquals(commands[i], started.getStringExtra("action"));
            // Button commands carry no media model.
            assertNull(started.getSerializableExtra("model"));
        }
    }

    @Test
    public void pressesAndOtherKeysStartNothing() {
        // A key press (ACTION_DOWN) and the release of a non-media key must both leave the queue
        // empty.
        assertNull(press(KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.ACTION_DOWN));
        assertNull(press(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP));
    }
}

/*
 * Turns hardware and headset media key events into service commands. Each of pause, play,
 * play/pause toggle and stop starts MediaService with the matching intent and no second argument,
 * and any other key code is ignored.
 */
package bbc.mobile.news.v3.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import bbc.mobile.news.v3.common.util.BBCLog;

public class RemoteControlReceiver extends BroadcastReceiver {

    private static final String TAG = RemoteControlReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        BBCLog.d(TAG, event.toString());
        // Any action other than ACTION_DOWN, not only ACTION_UP, counts.
        if(event.getAction() != KeyEvent.ACTION_DOWN) { //performs an action only when button released.
            // The branches are exclusive, so exactly one command at most is sent per event.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                Intent pause = MediaService.createPauseIntent(context, null);
                context.startService(pause);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                Intent resume = MediaService.createResumeIntent(context, null);
                context.startService(resume);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                Intent playPause = MediaService.createToggleIntent(context, null);
                context.startService(playPause);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP) {
                Intent stop = MediaService.createStopIntent(context, null);
                context.startService(stop);
            }
        }


    }
}

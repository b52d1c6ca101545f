/*
 * Launches the standalone media player app as a fallback and passes along the current media
 * metadata when there is any. The explicit intent targets a fixed package and entry activity.
 * Non-null metadata is packed into a PlaylistObject, and its encoded string is sent as the "pObj"
 * extra.
 */
package uk.co.quarator.smpan.fallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;

import uk.co.quarator.smpan.media.model.MediaMetadata;

final class AndroidBBCMediaPlayerLauncher implements NoPlayableContentFallbackAction {

    private Context context;

    public AndroidBBCMediaPlayerLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void handle(MediaMetadata mediaMetadata) {
        Intent bbcPlayerIntent = new Intent();
        bbcPlayerIntent.setComponent(new ComponentName("air.uk.co.bbc.android.mediaplayer","air.uk.co.bbc.android.mediaplayer.AppEntry"));

        if (mediaMetadata != null) {
            try {
                PlaylistObject playlistObject = new PlaylistObject(mediaMetadata);
                String encodedPlaylistString = playlistObject.toEncodedString();
                bbcPlayerIntent.putExtra("pObj", encodedPlaylistString);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // NEW_TASK is required because the stored context is the application context, not an
        // activity.
        bbcPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(bbcPlayerIntent);
    }
}

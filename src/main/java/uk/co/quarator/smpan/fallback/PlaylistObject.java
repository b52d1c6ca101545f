/*
 * Turns a media's metadata into URL-encoded JSON for the media player app. toEncodedString puts
 * five string fields into a JSONObject, then encodes its text as UTF-8 form data.
 */
package uk.co.quarator.smpan.fallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * The media handed to the media player app: its identifier, episode, title and image, as
 * URL-encoded JSON.
 */
final class PlaylistObject {

    private final MediaMetadata mediaMetadata;

    PlaylistObject(MediaMetadata mediaMetadata) {
        this.mediaMetadata = mediaMetadata;
    }

    String toEncodedString() throws UnsupportedEncodingException {
        JSONObject playlist = new JSONObject();
        try {
            // String.valueOf turns a null value into the text "null", which keeps the key. The
            // title is put as it is, and JSONObject.put removes the key when the value is null.
            playlist.put("vpid", String.valueOf(mediaMetadata.getMediaContentIdentifier()));
            playlist.put("episodePid", String.valueOf(mediaMetadata.getEpisodePid()));
            playlist.put("title", mediaMetadata.getTitle());
            playlist.put("imageUrl", String.valueOf(mediaMetadata.getImageUrl()));
            playlist.put("avType", String.valueOf(mediaMetadata.getMediaAvType()));
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither can occur with
            // these constant keys and string values.
            throw new IllegalStateException(e);
        }
        return URLEncoder.encode(playlist.toString(), "UTF-8");
    }
}

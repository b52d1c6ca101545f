/*
 * Parses the media selector's JSON text into server models with org.json, keeping media entries
 * and connections in array order. Text that is not a JSON object, or array elements that are not
 * objects, throw JSONException from the library. Absent strings, including kind, stay null.
 */
package uk.co.quarator.mediaselector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse;

/**
 * Reads {"media": [{"kind", "bitrate", "connection": [{"href", "supplier", "transferFormat",
 * "priority", "dpw"}]}]}. Numbers may come as strings; a missing priority or dpw reads as 0.
 */
class MediaSelectorServerResponseFactory {

    static MediaSelectorServerResponse fromJson(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // A missing media field, or one that is not an array, yields a response whose media list
        // is null rather than empty.
        JSONArray mediaArray = root.optJSONArray("media");
        if (mediaArray == null) {
            return new MediaSelectorServerResponse(null);
        }
        List<MediaSelectorServerResponse.Media> media = new ArrayList<>();
        for (int i = 0; i < mediaArray.length(); i++) {
            JSONObject mediaJson = mediaArray.getJSONObject(i);
            List<MediaSelectorServerResponse.Connection> connections = new ArrayList<>();
            // A media entry without a connection array gets an empty list, so later loops over
            // connections need no null check.
            JSONArray connectionArray = mediaJson.optJSONArray("connection");
            if (connectionArray != null) {
                for (int j = 0; j < connectionArray.length(); j++) {
                    JSONObject connection = connectionArray.getJSONObject(j);
                    // optInt also takes numeric strings, e.g. a priority of "2" reads as 2; any
                    // other non-number falls back to 0.
                    connections.add(new MediaSelectorServerResponse.Connection(
                            connection.optString("href", null),
                            connection.optString("supplier", null),
                            connection.optString("transferFormat", null),
                            connection.optInt("priority", 0),
                            connection.optInt("dpw", 0)));
                }
            }
            // A missing bitrate reads as 0, so that entry loses to any entry with a positive
            // bitrate when the best encoding is chosen.
            media.add(new MediaSelectorServerResponse.Media(mediaJson.optString("kind", null),
                    mediaJson.optInt("bitrate", 0), connections));
        }
        return new MediaSelectorServerResponse(media);
    }
}

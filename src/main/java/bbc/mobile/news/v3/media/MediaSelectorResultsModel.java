/*
 * Holds the parsed media list with the item it was fetched for, and picks one connection to play.
 * getBestConnection takes the highest-bitrate media entry and its valid sorted connections. When
 * weights are present, it makes a random draw against the running weight totals; otherwise it
 * returns the lowest priority number.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MediaSelectorResultsModel {
    public static final String PROTOCOL_HTTP = "http";
    private MediaSelectorModel[] mMedia;
    /**
     * Marked transient so Gson neither reads nor writes it.
     */
    private transient Random mRandom = new Random();
    private ItemMedia mItemMedia;

    public void setItemMedia(ItemMedia itemMedia) {
        mItemMedia = itemMedia;
    }

    public ItemMedia getItemMedia() {
        return mItemMedia;
    }

    public MediaSelectorModel[] getMedia() {
        return mMedia;
    }

    public MediaSelectorModel.ConnectionModel getBestConnection() {
        if (mMedia != null && mMedia.length > 0) {
            // Sorts the array in place, so getMedia afterwards also returns it in descending
            // bitrate order.
            Arrays.sort(mMedia);
            MediaSelectorModel highestBitrateModel = mMedia[0];
            final ArrayList<MediaSelectorModel.ConnectionModel> conns = highestBitrateModel.getValidSortedConnections();
            if (highestBitrateModel.shouldConsiderDpw()) {
                // A value from 1 to 100 is matched against running dpw totals: with 70 and 30, 1 to
                // 70 picks the first and 71 to 100 the second.
                int randomDpw = mRandom.nextInt(100) + 1;
                int incrementalDpw = 0;
                for (MediaSelectorModel.ConnectionModel connection : conns) {
                    // Filled-in zero weights read as null and are skipped; if the totals never
                    // reach the draw, the loop ends and null is returned.
                    if (connection.getDpw() != null) {
                        incrementalDpw = incrementalDpw + connection.getDpwInt();
                        if (randomDpw <= incrementalDpw) {
                            return connection;
                        }
                    }
                }
            } else if (conns.size() > 0) {
                // With no weights, the first sorted entry is the one with the lowest priority
                // number.
                return conns.get(0);
            }
        }
        // Reached when there is no media, no valid connection, or no weighted connection that
        // matched the draw.
        return null;
    }
}

/*
 * Models one media entry from a media selector reply together with its delivery connections.
 * Width, height and bitrate arrive as strings and are parsed on each call. Entries order by
 * descending bitrate. Connections are filtered to priorities 1 through 254 and sorted with
 * dpw-weighted entries first, then by weight or priority. Missing weights are then filled in on
 * the connection objects themselves, so a later call sees the written values.
 */
package bbc.mobile.news.v3.media;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

/**
 * compareTo puts higher bitrates first, so after sorting, index 0 holds the highest bitrate.
 */
public class MediaSelectorModel implements Comparable<MediaSelectorModel> {
    private static final String TAG = MediaSelectorModel.class.getSimpleName();
    private String mEncoding;
    private String mType;
    private String mWidth;
    private String mHeight;
    private String mBitrate;
    /**
     * May be null when the reply has no connection array; the getters below allow for that.
     */
    private ConnectionModel[] mConnection;

    public ConnectionModel[] getConnections() {
        return mConnection;
    }

    /**
     * Returns only connections with priority 1 to 254, sorted, then fills missing dpw values on
     * the returned entries only.
     */
    public ArrayList<ConnectionModel> getValidSortedConnections() {
        final ArrayList<ConnectionModel> retVal = new ArrayList<>();
        if (mConnection != null) {
            for (ConnectionModel m : mConnection) {
                if (m.isValid()) {
                    retVal.add(m);
                }
            }
            // The sort puts weighted connections ahead of unweighted ones, so the filling below
            // meets the known weights before any gaps.
            Collections.sort(retVal);

            // take care of dpw
            if (shouldConsiderDpw()) {
                // Example with weights 60, none, none: the total reaches 60, the first gap gets 40
                // and the total becomes 100, and the second gap gets 0, which getDpw later reads
                // as null.
                int dpwHolder = 0;
                for (ConnectionModel m : retVal) {
                    if (m.getDpw() != null) {
                        dpwHolder += m.getDpwInt();
                    } else {
                        if (dpwHolder != 100) {
                            int dpwTmp = 100 - dpwHolder;
                            dpwHolder = 100;
                            m.setDpw(dpwTmp);
                        } else {
                            m.setDpw(0);
                        }
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * parseInt throws NumberFormatException when the field is null or not numeric; height and
     * bitrate behave the same way.
     */
    public int getWidth() {
        return Integer.parseInt(mWidth);
    }

    public int getBitrate() {
        return Integer.parseInt(mBitrate);
    }

    public int getHeight() {
        return Integer.parseInt(mHeight);
    }

    public String getType() {
        return mType;
    }

    public String getEncoding() {
        return mEncoding;
    }

    /**
     * Checks every connection, including those isValid would reject, so it can be true even when
     * no returned valid entry carries a weight.
     */
    public boolean shouldConsiderDpw() {
        if (mConnection != null && mConnection.length > 0) {
            for (ConnectionModel m : mConnection) {
                if (m.getDpw() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull MediaSelectorModel another) {
        if (another.getBitrate() > getBitrate()) {
            return 1;
        } else if (another.getBitrate() < getBitrate()) {
            return -1;
        } else {
            return 0;
        }
    }

    public static class ConnectionModel implements Comparable<ConnectionModel> {
        private String mDpw;
        private String mHref, mPriority, mProtocol;

        public String getPriority() {
            return mPriority;
        }

        public String getDpw() {
            if (mDpw != null) {
                // An empty string, non-numeric text or a number outside 1 to 100 all read as "no
                // weight".
                if ("".equals(mDpw)) {
                    return null;
                } else {
                    try {
                        int tmp = Integer.parseInt(mDpw);
                        if (tmp < 1 || tmp > 100) return null;
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            return mDpw;
        }

        public void setDpw(int dpw) {
            this.mDpw = String.valueOf(dpw);
        }

        /**
         * Returns -1 for the same inputs that getDpw reports as null.
         */
        public int getDpwInt() {
            int dpw = -1;
            try {
                dpw = Integer.parseInt(mDpw);
                if (dpw < 1 || dpw > 100) dpw = -1;
            } catch (Exception e) {

            }
            return dpw;
        }

        public int getPriorityInt() {
            // A null priority gives -1, which isValid rejects; non-numeric text throws instead.
            return mPriority != null ? Integer.parseInt(mPriority) : -1;
        }

        public String getProtocol() {
            return mProtocol;
        }

        public String getHref() {
            return mHref;
        }

        /**
         * Accepts priorities 1 through 254.
         */
        public boolean isValid() {
            return getPriorityInt() > 0 && getPriorityInt() < 255;
        }

        @Override
        public int compareTo(@NonNull ConnectionModel another) {
            // If this entry has a weight and the other does not, retVal stays -1 and this entry
            // sorts first.
            int retVal = -1;
            if (getDpw() != null && another.getDpw() != null) {
                // Higher weights sort first: 70 comes before 30.
                retVal = getDpwInt() > another.getDpwInt() ? -1 : (getDpwInt() < another.getDpwInt() ? 1 : 0);
            } else if (getDpw() == null) {
                if (another.getDpw() != null) retVal = 1;
                else
                    retVal = getPriorityInt() > another.getPriorityInt() ? 1 : (getPriorityInt() < another.getPriorityInt() ? -1 : 0);
            }
            return retVal;
        }
    }
}

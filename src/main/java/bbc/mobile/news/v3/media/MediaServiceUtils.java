/*
 * Turns an ItemMedia into a JSON payload through the supplied Gson: a top-level object with fixed
 * guidance, embed-rights, live-rewind and simulcast values, the caption as title, and a list
 * holding exactly one item that carries the external id as vpid and the duration divided by 1000.
 * Gson leaves out static fields by default, so only the instance fields are written, under names
 * set by the given Gson's field naming policy.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemMedia;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class MediaServiceUtils {

    private final Gson gson;

    MediaServiceUtils( Gson gson) {
        this.gson = gson;
    }

    String toJson(ItemMedia media ) {
        return gson.toJson(new PObj(media));
    }

    private static class PObj {
        private static final String GUIDANCE = "";
        private static final String EMBED_RIGHTS = "unset";
        private static final boolean LIVE_REWIND = false;
        private static final boolean SIMULCAST = false;
        private final String mGuidance;
        private final String mTitle;
        private final String mEmbedRights;
        private final boolean mLiveRewind;
        private final boolean mSimulcast;
        private final List<Item> mItems;

        PObj( ItemMedia media ) {
            mGuidance = GUIDANCE;
            mEmbedRights = EMBED_RIGHTS;
            mLiveRewind = LIVE_REWIND;
            mSimulcast = SIMULCAST;
            mItems = new ArrayList<>();
            mTitle = media.getCaption();
            mItems.add( new Item(media));
        }

        private static class Item {
            private static final String HREF = "";
            private static final String KIND = "programme";
            private static final boolean LIVE = false;
            private final String mHref;
            private final String mKind;
            private final boolean mLive;
            private final long mDuration;
            private final String mVpid;

            Item( ItemMedia itemMedia ) {
                mHref = HREF;
                mKind = KIND;
                mLive = LIVE;
                mVpid = itemMedia.getExternalId();
                // Integer division truncates toward zero: a duration of 125900 gives 125.
                mDuration = itemMedia.getDuration() / 1000L;
            }
        }
    }
}

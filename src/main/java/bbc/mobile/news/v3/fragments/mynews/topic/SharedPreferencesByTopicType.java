/*
 * Derives the topic layout type from the stored My News interface preference, reading it fresh on
 * each call so a changed setting takes effect on the next query.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.content.Context;

import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

class SharedPreferencesByTopicType implements ByTopicTypeDelegate {
    private final Context context;

    SharedPreferencesByTopicType(Context context) {
        this.context = context;
    }

    // 2 = compact, 1 = carousels, 0 = standard
    @Override
    public int getNavigationType() {
        // Any value other than the two matched strings falls back to 0, and the preference is read
        // up to twice per call.
        return SharedPreferencesManager.getMyNewsInterface(context).equals("compact")
                ? 2
                : SharedPreferencesManager.getMyNewsInterface(context).equals("carousels")
                        ? 1
                        : 0;
    }
}

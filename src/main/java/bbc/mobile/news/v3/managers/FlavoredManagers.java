package bbc.mobile.news.v3.managers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.util.BaseNewsDateUtils;
import bbc.mobile.news.v3.util.NewsDateUtilsOverride;

/**
 * Flavored specific managers implement their overrides here.
 */
public class FlavoredManagers {
    @SuppressWarnings({"unchecked", "unused"})
    @Nullable
    public synchronized static Object lookup(@NonNull Class requester) {
        // Matches the exact class with equals, so subclasses of BaseNewsDateUtils and all other
        // requesters get null.
        if (requester.equals(BaseNewsDateUtils.class)) {
            // Return the flavoured implementation of the class.
            return NewsDateUtilsOverride.getInstance();
        }

        return null;
    }
}

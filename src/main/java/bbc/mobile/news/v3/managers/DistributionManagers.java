package bbc.mobile.news.v3.managers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * This file forms template for any type of distribution channel specific behaviour.
 *
 * By default this file does nothing.
 */
public class DistributionManagers {
    @SuppressWarnings({"unchecked", "unused"})
    @Nullable
    public synchronized static Object lookup(@NonNull Class requester) {
        return null;
    }
}

/*
 * Provides a static concatenate that copies each list's elements, in argument order, into one new
 * ArrayList. The constructor throws, so the class can't be instantiated.
 */
package bbc.mobile.news.v3.util;

import android.support.annotation.CheckResult;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    @SafeVarargs
    @CheckResult
    public static <T> List<T> concatenate(List<T>... lists) {
        List<T> collection = new ArrayList<>();

        for (List<T> list : lists) {
            // A null list among the arguments makes addAll throw.
            collection.addAll(list);
        }

        return collection;
    }

    private CollectionUtils() {
        throw new AssertionError("No instances.");
    }
}

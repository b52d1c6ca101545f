package bbc.mobile.news.v3.util;

import java.util.Collections;
import java.util.List;

/**
 * Helpers for fragments.
 */
public class FragmentUtils {

    /**
     * The list, or an empty one for null, so that it can be iterated either way.
     */
    public static <T> Iterable<T> safeIterable(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }
}

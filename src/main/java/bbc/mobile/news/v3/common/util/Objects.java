/*
 * Varargs hash helper: equal argument sequences give equal hashes via Arrays.hashCode.
 */
package bbc.mobile.news.v3.common.util;

import java.util.Arrays;

public final class Objects {

    private Objects() {
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}

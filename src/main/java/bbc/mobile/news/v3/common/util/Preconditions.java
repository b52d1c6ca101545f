/*
 * Null guard that returns the reference unchanged, or throws NullPointerException carrying the
 * message's text.
 */
package bbc.mobile.news.v3.common.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}

package bbc.mobile.news.v3.util;

/**
 * Declares no members, so nothing here can be called.
 */
public class FragmentUtils {
}

/*
 * Declares a utility class that has no members or behaviour.
 */
package bbc.mobile.news.v3.util;

public class LocationUtils {
}

/*
 * Declares one string identifier that implementing items expose.
 */
package bbc.mobile.news.v3.ui.adapters.common.diff;

public interface Identifiable {
    String getIdentifier();
}

/*
 * Lets a screen take a back press; returning true means it consumed it.
 */
package bbc.mobile.news.v3.ui.newstream.items;

public interface HandleBackPress {
    boolean consumeBackPress();
}

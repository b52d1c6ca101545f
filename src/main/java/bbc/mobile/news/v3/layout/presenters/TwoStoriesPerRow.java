/*
 * Fixes the XStoriesPerRow grid at two cells per row.
 */
package bbc.mobile.news.v3.layout.presenters;

public class TwoStoriesPerRow extends XStoriesPerRow {

    @Override
    protected int getStoriesPerRow() {
        return 2;
    }
}

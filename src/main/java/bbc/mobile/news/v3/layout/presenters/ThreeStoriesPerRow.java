/*
 * Fixes the XStoriesPerRow grid at three cells per row.
 */
package bbc.mobile.news.v3.layout.presenters;

public class ThreeStoriesPerRow extends XStoriesPerRow{

    @Override
    protected int getStoriesPerRow() {
        return 3;
    }
}

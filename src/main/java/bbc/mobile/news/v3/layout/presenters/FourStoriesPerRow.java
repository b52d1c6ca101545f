/*
 * Sets the count for the XStoriesPerRow layout to four stories per row.
 */
package bbc.mobile.news.v3.layout.presenters;

public class FourStoriesPerRow extends XStoriesPerRow
{

    @Override
    protected int getStoriesPerRow()
    {
        return 4;
    }
}

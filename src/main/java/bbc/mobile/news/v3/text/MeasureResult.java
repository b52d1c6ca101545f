/*
 * Holds a measured height and the region covered by views.
 */
package bbc.mobile.news.v3.text;

import android.graphics.Region;

public class MeasureResult {
    public int height;
    public Region region = new Region();
}

/*
 * Only holds a nested mutable result: a height and a per-instance Region.
 */
package bbc.mobile.news.v3.text;

import android.graphics.Region;

public interface FlowMeasureCallbacks {
    class MeasureResult {

        public int height;

        public Region region = new Region();
    }
}

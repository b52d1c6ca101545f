/*
 * Phone measurement variant whose measureParagraph goes to the parent's measureViews with the
 * fixed flags false and true.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;

import java.util.List;

public class LiveEventMeasurementListener extends PhoneMeasurementListener {

    public LiveEventMeasurementListener(Context context) {
        super(context);
    }

    @Override
    public MeasureResult measureParagraph(float baseHeight, List<FlowViewHolder> viewHolders, FlowMeasurements flowMeasurements) {
        return super.measureViews(baseHeight, viewHolders, flowMeasurements, false, true);
    }

}

/*
 * Measurement callbacks MeasureModel hands to TextSlicer: each takes the current vertical position
 * and returns a MeasureResult, and getLineSpacingFactor supplies text line spacing.
 */
package bbc.mobile.news.v3.text;

import java.util.List;

public interface MeasurementListener {
	MeasureResult measureParagraph(float currentY, List<FlowViewHolder> views, FlowMeasurements fm);
	MeasureResult measureSpacer(float currentY);
	MeasureResult measureContinuation(float currentY, List<FlowViewHolder> views, FlowMeasurements fm);
	MeasureResult measureFinalParagraph(float currentY,	List<FlowViewHolder> views, FlowMeasurements fm);
	float getLineSpacingFactor();
}

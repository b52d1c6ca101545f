/*
 * Measures view holders placed alongside article text and returns their height and the area they
 * cover as a MeasureResult. Full- and body-width views span the column and stack; narrow views
 * take half the width, or their image's smaller width, at the right edge so text wraps beside
 * them. Each measured holder is marked consumed so later calls skip it, and its placement is
 * written into its offset fields. Spacing comes from dimension resources read once in the
 * constructor.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.content.ItemImage;

import java.util.Iterator;
import java.util.List;

public class PhoneMeasurementListener implements MeasurementListener {

	/**
	 * Both spacings are truncated to whole pixels when read.
	 */
	private final int paragraphSpacing;
	private final float imageSpacingBottom;
	private final float lineSpacingFactor;
	private Context context;

	public PhoneMeasurementListener(Context context) {
		this.paragraphSpacing = (int) context.getResources().getDimension(R.dimen.story_paragraph_spacing);
		this.imageSpacingBottom = (int) context.getResources().getDimension(R.dimen.story_image_spacing_bottom);
    	TypedValue v = new TypedValue();
        // Read as a raw float value rather than a scaled dimension.
        context.getResources().getValue(R.dimen.story_line_spacing_factor, v, false);
        lineSpacingFactor = v.getFloat();
        this.context = context;

	}

	/** 
	 * Allocate region for any views inside the specified text bounds
	 */
	@Override
	public MeasureResult measureParagraph(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements) {
		// With a null or empty list the height is just the paragraph spacing; otherwise it comes
		// from the views, and narrow-only lists get no extra spacing because this counts as a
		// first paragraph.
		MeasureResult mr = measureViews(currentY, views, measurements, false, true);
		if (views == null || views.size() == 0) {
			mr.height = this.paragraphSpacing;
		}
		return mr;
	}

	/** 
	 * Measure only views
	 */
	@Override
	public MeasureResult measureContinuation(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements) {
		// Counted as neither first nor final, so a narrow-only list gets paragraph spacing added.
		return measureViews(currentY, views, measurements, false, false);
	}

	

	/** 
	 * Allocate region for any views inside the specified text bounds
	 */
	protected MeasureResult measureViews(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements, boolean isFinalParagraph, boolean firstParagraph) {
		// Holders with no view or hint are removed from the caller's list; consumed ones are
		// skipped, so each is measured once across calls. Offsets hold x in topOffset, y in
		// bottomOffset, width in leftOffset and height in rightOffset, matching the Region.op
		// arguments. Wide views add to height; narrow ones only move tmpY, since text flows beside
		// them.
		MeasureResult result = new MeasureResult();
		if (views != null) {
			FlowViewHolder vh;
			float tmpY = currentY;
			Iterator<FlowViewHolder> it = views.iterator();
			View v;
			while (it.hasNext()) {
				vh = it.next();
				v = vh.getView(); 
				if (v == null || vh.getPositionHint() == null) {
					it.remove();
				} else if (!vh.consumed) {
					if (vh.getPositionHint().equals("full-width") || vh.getPositionHint().equals("body-width")) {
						measureViewHolder(measurements, (int) tmpY, vh, v);
						result.region.op(vh.topOffset, vh.bottomOffset, vh.topOffset + vh.leftOffset, vh.bottomOffset + vh.rightOffset, Region.Op.UNION);
						tmpY += v.getMeasuredHeight();
						result.height += v.getMeasuredHeight();
					} else if (vh.getPositionHint().equals("body-narrow-width")) {
						// Half width, or the image model's dp width in pixels if smaller, less
						// inner padding. Example: width 1000, inner padding 20 per side, 200 dp at
						// density 2: base 400, view width 360, x 620, and the region spans 580 to
						// 1000, extended below by imageSpacingBottom.
						float baseImageWidth = measurements.getWidth() * 0.5f;
						float imageWidth = baseImageWidth - measurements.getInnerPaddingLeft() - measurements.getInnerPaddingRight();
						// if the image is small, override size and make small and correctly margined
						View img = vh.getView().findViewById(R.id.item_layout_image);
						if (img != null) {
							if (img.getTag(R.id.tag_image_model) != null) {
								int width = ((ItemImage)img.getTag(R.id.tag_image_model)).getWidth();
								Resources r = this.context.getResources();
								width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, r.getDisplayMetrics());
								if (width < baseImageWidth) {
									baseImageWidth = width;
									imageWidth = baseImageWidth - measurements.getInnerPaddingLeft() - measurements.getInnerPaddingRight();
								}
							}
						}
						v.measure(View.MeasureSpec.makeMeasureSpec((int) imageWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						vh.consumed = true;
						vh.topOffset = (int)(measurements.getWidth() - baseImageWidth + measurements.getInnerPaddingLeft());
						vh.bottomOffset = (int) tmpY;
						vh.leftOffset = v.getMeasuredWidth();
						vh.rightOffset = v.getMeasuredHeight();
						result.region.op((int) (measurements.getWidth() - baseImageWidth - measurements.getInnerPaddingLeft()), vh.bottomOffset, (int)measurements.getWidth(), 
								(int)(vh.bottomOffset + vh.rightOffset + this.imageSpacingBottom), Region.Op.UNION);
						tmpY += v.getMeasuredHeight();
					}
				}
			}
			// Paragraph spacing is added only when every remaining holder is narrow and the
			// paragraph is neither first nor final.
			if (hasNarrowView(views)) {
				if (!isFinalParagraph && !firstParagraph) {
					result.height = (int) (result.height + this.getParagraphSpacing());
				}
			}
		}
		return result;
	}

	public static void measureViewHolder(FlowMeasurements measurements,
			int tmpY, FlowViewHolder vh, View v) {
		// Views span the full width, except body-width views in half-width layouts, which lose the
		// outer padding and are shifted right by paddingLeft.
		int width;
		if (!measurements.isHalfWidth() || !vh.getPositionHint().equals("body-width"))
			width = (int) measurements.getWidth();
		else {
			width = (int) measurements.getWidth() - measurements.getPaddingLeft() - measurements.getPaddingRight();
		}
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		vh.consumed = true;
		int topOffset = 0;
		if (measurements.isHalfWidth() && vh.getPositionHint().equals("body-width")) {
			topOffset = measurements.getPaddingLeft();
		}
		vh.topOffset = topOffset;
		vh.bottomOffset =  tmpY;
		vh.leftOffset =  width;
		vh.rightOffset =  v.getMeasuredHeight();
	}

	@Override
	public MeasureResult measureSpacer(float currentY) {
		// currentY is unused; a spacer is one paragraph spacing tall.
		MeasureResult mr = new MeasureResult();
		mr.height = (int) this.getParagraphSpacing();
		return mr;
	}

	@Override
	public MeasureResult measureFinalParagraph(float currentY,
			List<FlowViewHolder> views, FlowMeasurements measurements) {
		// Final paragraphs skip narrow-view spacing and add bottom padding instead.
		MeasureResult mr = measureViews(currentY, views, measurements, true, false);
		mr.height += measurements.getPaddingBottom();
		return mr;
	}

	@Override
	public float getLineSpacingFactor() {
		return lineSpacingFactor;
	}

	public float getParagraphSpacing() {
		return this.paragraphSpacing;
	}
	
	/**
	 * True only for a non-empty list in which every hint is body-narrow-width; measureViews has
	 * already removed holders with a null hint.
	 */
	private boolean hasNarrowView(List<FlowViewHolder> views) {
		if (views == null || views.size() == 0) {
			return false;
		} else {
			for (FlowViewHolder vh : views) {
				if (!vh.getPositionHint().equals("body-narrow-width")) {
					return false;
				}
			}
			return true;
		}
	}
}

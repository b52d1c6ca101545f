/*
 * A text view that draws a progress node at its right edge: a small circle followed by a
 * horizontal line running to the right border, both in one colour and stroke width. initAttributes
 * runs once from every constructor and reads the radius, inset, stroke, padding, baseline flag,
 * colour and progress. It reserves room on the right through padding so the text stays clear of
 * the node, and it picks a filled or outlined circle from the progress. onDraw then places both
 * shapes at the vertical centre of the padded content area using the stored radius and margin.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class RightHandProgressBarNode extends AppCompatTextView {

  private Paint linePaint;
  private Paint circlePaint;
  private float circleRadius;
  /**
   * Width in pixels reserved at the right for the node; both the right padding and the drawing
   * positions in onDraw are measured from it.
   */
  private float rightMargin;

  public RightHandProgressBarNode(Context context) {
    super(context);
    initAttributes(null);
  }

  public RightHandProgressBarNode(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public RightHandProgressBarNode(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  /**
   * Attributes are read from the NewstreamProgressBar styleable. The defaults are a 6dp radius, a
   * 50dp margin, a 2.2dp stroke, 10dp padding, white and a progress of 0.
   */
  private void initAttributes(AttributeSet attrs) {
    // No default style is given, so each value comes from attrs or the theme, or else falls back
    // to the defaults below.
    TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NewstreamProgressBar, 0, 0);

    int padding;
    int color;
    int topPadding;
    boolean verticalAlignLine;
    float progress, strokeSize;

    try {
      circleRadius = typedArray.getDimension(R.styleable.NewstreamProgressBar_nsRadius, Utils.dipToPixels(getContext(), 6));
      rightMargin = typedArray.getDimension(R.styleable.NewstreamProgressBar_nsInset, Utils.dipToPixels(getContext(), 50));
      strokeSize = typedArray.getDimension(R.styleable.NewstreamProgressBar_nsStrokeWidth, Utils.dipToPixels(getContext(), 2.2f));
      padding = (int) typedArray.getDimension(R.styleable.NewstreamProgressBar_nsHorizontalPadding, Utils.dipToPixels(getContext(), 10));
      verticalAlignLine = typedArray.getBoolean(R.styleable.NewstreamProgressBar_nsFixBaseline, false);
      color = typedArray.getColor(R.styleable.NewstreamProgressBar_nsColor, Color.WHITE);
      progress = typedArray.getFloat(R.styleable.NewstreamProgressBar_nsProgress, 0);
    } finally {
      // The TypedArray is recycled even if one of the lookups throws.
      typedArray.recycle();
    }

    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setColor(color);
    linePaint.setStrokeWidth(strokeSize);

    // With the baseline flag set, the top padding is pulled up by half a line height; for example
    // a 40px line height and a top padding of 0 give -20.
    topPadding = getPaddingTop() + (verticalAlignLine ? -(getLineHeight() / 2) : 0);

    // Right padding is rightMargin plus padding. With the defaults at 2x density that gives
    // 20px on the left and 100+20=120px on the right.
    setPadding(padding, topPadding, (int) rightMargin + padding, getPaddingBottom());
    setGravity(Gravity.CENTER_VERTICAL);

    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circlePaint.setColor(color);
    circlePaint.setStrokeWidth(strokeSize);
    // A progress of 0.25 or more draws a filled circle, and anything lower draws only the outline,
    // so the default of 0 gives an outlined circle.
    circlePaint.setStyle(progress >= 0.25 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Circle and line are drawn at the vertical centre of the padded content area
    int verticalCenter = (((getHeight() - getPaddingTop() - getPaddingBottom()) / 2) + getPaddingTop());

    float diameterCircle = circleRadius * 2;

    // The circle's centre sits one radius inside the reserved margin; for example a width of
    // 300px, a margin of 100px and a radius of 12px put it at x=212, spanning 200 to 224.
    canvas.drawCircle(getWidth() - rightMargin + circleRadius, verticalCenter, circleRadius, circlePaint);
    // The line starts at the circle's right edge (width - margin + diameter, 224 in that example)
    // and runs to the view's right border.
    canvas.drawLine(getWidth() - rightMargin + diameterCircle, verticalCenter, getWidth(), verticalCenter, linePaint);
  }
}

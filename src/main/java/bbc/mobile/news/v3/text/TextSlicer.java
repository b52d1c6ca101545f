/*
 * Lays text out line by line into TextRun objects, narrowing each line around space that views
 * already occupy. A MeasurementListener supplies the line spacing and measures the views attached
 * to each newline-separated paragraph. Their regions are merged into occupiedRegion, which every
 * later line band subtracts. slice() must run before hasText or isWidthChanged, which throw
 * otherwise, and getMeasureSpec packages the runs with nextY as the height. nextY and the pending
 * flags carry state between calls; markFirstPending and markLastPending affect the next slice.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.TextAppearanceSpan;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.FontCache;
import bbc.mobile.news.v3.text.presentation.SpanFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Slices text into runs, reflowing around margins and other views
class TextSlicer {
  /**
   * Output lines in slicing order; shared by reference with the cached TextMeasureSpec.
   */
  private final ArrayList<TextRun> runs;
  private final MeasurementListener listener;
  /**
   * Reused per-character width scratch space for measureFittingLength.
   */
  private final UpsizingFloatArray widthBuffer;
  private final SpannableStringBuilder text;
  /**
   * Scratch copy of each candidate line, so its spans can be queried from index 0.
   */
  private final SpannableStringBuilder measureBuffer;
  /**
   * Union of every line band after occupied space is removed.
   */
  private final Region allRegion;
  /**
   * Space taken by measured views and spacers; each line band subtracts it.
   */
  private final Region occupiedRegion;
  private final FlowMeasurements measurements;
  /**
   * Holders keyed by paragraph index; the image adjustment methods use only the list under key 0.
   */
  private final HashMap<Integer, List<FlowViewHolder>> viewHolders;

  private final Rect lineBounds;
  private final Region lineRegion;

  private final Paint.FontMetrics fontMetrics;
  private TextPaint bodyPaint;
  private TextPaint spanPaint;
  private final Context context;

  private TextMeasureSpec measureSpec;

  /**
   * Set at the end of slice, or when slicing stops at the maximum height; hasText and
   * isWidthChanged throw until then.
   */
  private boolean finished;
  /**
   * When set, the next paragraph's views are measured with measureParagraph instead of
   * measureContinuation; cleared on first use.
   */
  private boolean firstPending = false;
  private boolean lastPending = false;
  /**
   * Vertical position where the next slice starts, and the height reported by getMeasureSpec.
   */
  private float nextY = 0;
  /**
   * Available width of the most recent line, compared against the padded content width in
   * isWidthChanged.
   */
  private float lastLineWidth = 0;

  public TextSlicer(CharSequence paragraph, HashMap<Integer, List<FlowViewHolder>> vhList, FlowMeasurements fm, Context context, MeasurementListener listener) {
    occupiedRegion = new Region();
    allRegion = new Region();
    lineRegion = new Region();
    lineBounds = new Rect();
    bodyPaint = new TextPaint();
    spanPaint = new TextPaint();
    fontMetrics = new Paint.FontMetrics();
    widthBuffer = new UpsizingFloatArray();
    measureBuffer = new SpannableStringBuilder();

    text = new SpannableStringBuilder(paragraph);
    finished = false;
    measurements = fm;
    this.context = context;
    this.runs = new ArrayList<TextRun>();
    this.viewHolders = vhList;
    this.listener = listener;

    // Both paints get the same density, scale and typeface: the regular face below density 1, the
    // light face otherwise.
    bodyPaint = new TextPaint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    bodyPaint.density = this.context.getResources().getDisplayMetrics().density;
    bodyPaint.setTextScaleX(fm.getFontSize());
    bodyPaint.setTypeface(FontCache.loadTypeface(context, this.context.getResources().getDisplayMetrics().density < 1 ? "fonts/Roboto-Regular.ttf" : "fonts/Roboto-Light.ttf"));

    spanPaint = new TextPaint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    spanPaint.density = this.context.getResources().getDisplayMetrics().density;
    spanPaint.setTextScaleX(fm.getFontSize());
    spanPaint.setTypeface(FontCache.loadTypeface(context, this.context.getResources().getDisplayMetrics().density < 1 ? "fonts/Roboto-Regular.ttf" : "fonts/Roboto-Light.ttf"));

    // The link text size is applied to both paints, and only where it differs from their current
    // size.
    applyTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.text_size_link));

    allRegion.setEmpty();
    occupiedRegion.setEmpty();
  }

  /**
   * Decides by code point range whether c may sit at a line break. In two of the ranges, the
   * listed characters count as breakable only when includeNonStarters is true; every other
   * character in those ranges is breakable either way. Characters outside all ranges, ASCII
   * included, return false.
   */
  private static boolean isBreakable(char c, boolean includeNonStarters) {
    if ((c >= 0x2e80 && c <= 0x2fff) || c == 0x3000) return true;
    if (c >= 0x3040 && c <= 0x309f) {
      if (includeNonStarters) return true;
      switch (c) {
        case 0x3041:
        case 0x3043:
        case 0x3045:
        case 0x3047:
        case 0x3049:
        case 0x3063:
        case 0x3083:
        case 0x3085:
        case 0x3087:
        case 0x308e:
        case 0x3095:
        case 0x3096:
        case 0x309b:
        case 0x309c:
        case 0x309d:
        case 0x309e:
          return false;
        default:
          return true;
      }
    }
    if (c >= 0x30a0 && c <= 0x30ff) {
      if (includeNonStarters) return true;
      switch (c) {
        case 0x30a0:
        case 0x30a1:
        case 0x30a3:
        case 0x30a5:
        case 0x30a7:
        case 0x30a9:
        case 0x30c3:
        case 0x30e3:
        case 0x30e5:
        case 0x30e7:
        case 0x30ee:
        case 0x30f5:
        case 0x30f6:
        case 0x30fb:
        case 0x30fc:
        case 0x30fd:
        case 0x30fe:
          return false;
        default:
          return true;
      }
    }
    return (c >= 0x3400 && c <= 0x4db5) || (c >= 0x4e00 && c <= 0x9fbb) || (c >= 0xf900 && c <= 0xfad9) ||
        (c >= 0xA000 && c <= 0xa48f) || (c >= 0xa490 && c <= 0xa4cf) || (c >= 0xfe62 && c <= 0xfe66) ||
        (c >= 0xff10 && c <= 0xff19);
  }

  /**
   * Walks the text paragraph by paragraph, then line by line, adding a TextRun for each line
   * holding non-blank text and advancing y. It starts from nextY, so repeated slices stack below
   * earlier output. When the next line would pass the maximum height it returns early, leaving the
   * remaining text and nextY untouched.
   */
  public void slice() {

    // Save result in char array
    final int bufEnd = text.length();
    final char[] chars = new char[bufEnd];
    TextUtils.getChars(text, 0, bufEnd, chars, 0);

    // Estimate our line spacing
    float lineSpacing = bodyPaint.getFontMetrics(fontMetrics) * listener.getLineSpacingFactor();

    // One-element array, so measureFittingLength can hand back the fitted pixel width alongside
    // the character count.
    float[] measuredWidth = new float[1];
    float y = nextY;

    // Stages of projecting the text to the output buffer
    int paraStart = 0;
    int paraEnd = 0;
    int paraIndex = 0;
    int spanStart = 0;
    int spanEnd = 0;
    float leftX = 0;
    float lineDesiredWidth = 0;
    float availableWidth = 0;

    while (paraStart < bufEnd) { // For each paragraph
      // paraEnd is one past the newline, so the newline belongs to its paragraph; a final
      // paragraph without a newline ends at bufEnd.
      paraEnd = TextUtils.indexOf(text, '\n', paraStart, bufEnd);
      if (paraEnd < 0) paraEnd = bufEnd;
      else paraEnd++;

      List<FlowViewHolder> views = viewHolders.get(paraIndex);
      MeasureResult result;
      // Only the first paragraph after markFirstPending is measured at y; later ones are measured
      // from the bottom of everything already occupied.
      if (firstPending) {
        result = listener.measureParagraph(y, views, measurements);
        firstPending = false;
      } else {
        result = listener.measureContinuation(occupiedRegion.getBounds().bottom, views, measurements);
      }
      occupiedRegion.op(result.region, Region.Op.UNION);
      y += result.height;

      spanStart = paraStart;
      while (spanStart < paraEnd) {

        // Trim leading whitespace
        spanEnd = paraEnd;
        // Skips spaces and tabs; if nothing is left, the paragraph yields no more lines.
        while (spanStart < spanEnd) {
          final char c = chars[spanStart];
          if (c == ' ' || c == '\t') spanStart++;
          else break;
        }
        if (spanEnd - spanStart == 0 || spanStart >= chars.length) break;

        // Subtract line occupied space from line
        lineRegion.set(measurements.getPaddingLeft(), (int) y, (int) (measurements.getWidth() - measurements.getPaddingRight()), (int) (y + lineSpacing));
        lineRegion.op(occupiedRegion, Region.Op.DIFFERENCE);
        allRegion.op(lineRegion, Region.Op.UNION);
        // A complex region holds several rectangles. The largest left edge and the smallest width
        // are taken: with pieces [0,100) and [200,400) on a 400-wide view, leftX becomes 200 and
        // availableWidth 100.
        if (lineRegion.isComplex()) {
          RegionIterator ri = new RegionIterator(lineRegion);
          leftX = 0;
          availableWidth = measurements.getWidth();
          while (ri.next(lineBounds)) {
            if (lineBounds.left > leftX) {
              leftX = lineBounds.left; // Left-most left margin
            }
            if (lineBounds.width() < availableWidth) {
              availableWidth = lineBounds.width(); // Right-most right margin
            }
          }
          // No usable width on this band, so y moves further down.
          if (availableWidth == 0) {
            lineRegion.getBounds(lineBounds);
            y += lineBounds.bottom + lineSpacing;
          }
        } else {
          lineRegion.getBounds(lineBounds);
          availableWidth = lineBounds.width();
          leftX = lineBounds.left;
          if (availableWidth == 0) {
            y += lineBounds.bottom + lineSpacing;
          }
        }

        // Fit the text into the line region available by testing character widths
        int fitLength = measureFittingLength(text.subSequence(spanStart, Math.min(spanEnd, spanStart + 300)), availableWidth, measuredWidth);
        int textEnd = spanStart + fitLength;

        if (measuredWidth[0] == 0) {
          // Word too long to fit
          y += lineSpacing;
        } else {
          lineDesiredWidth = measuredWidth[0];
          if (textEnd < spanEnd) {
            // Trim back to last breakable character
            char c = chars[textEnd];
            if (c != ' ' && c != '\t') {
              boolean breakable;
              // A break follows a space or tab, a slash or hyphen not followed by a digit (so 1-2
              // stays together), or a breakable character at or above 0x2e80 whose successor may
              // start a line. The scan stops above spanStart; if nothing matches, textEnd stays at
              // the fitted length.
              for (int i = textEnd - 1; i > spanStart; i--) {
                c = chars[i];
                breakable = (c == ' ' || c == '\t' || ((c == '/' || c == '-') && (i + 1 >= spanEnd || !Character.isDigit(chars[i + 1]))) || (c >= 0x2e80 && isBreakable(c, true) && i + 1 < spanEnd && isBreakable(chars[i + 1], false)));
                if (breakable) {
                  textEnd = i + 1;
                  break;
                }
              }
            }
          }
          // A one-line StaticLayout measures the real height of the chosen text. lineSpacing is
          // reset to that height times the factor and carries over to later lines: a 40 px line
          // with factor 1.2 gives 48.
          StaticLayout layout = new StaticLayout(text.subSequence(spanStart, textEnd), bodyPaint, (int) availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.f, 0.f, false);
          layout.getLineBounds(0, lineBounds);
          float diff;
          diff = (lineBounds.bottom - lineBounds.top) * listener.getLineSpacingFactor() - lineSpacing;
          lineSpacing += diff;

          final int count = textEnd - spanStart;
          if (count > 0) {
            // Whitespace-only slices move the position in the text but add no run and no height.
            if (text.subSequence(spanStart, textEnd).toString().trim().length() > 0) {
              float height = y + lineSpacing;
              // A maxHeight of -1 means no limit. Otherwise slicing stops before a run that would
              // end below it; text is not cleared, so hasText reports the leftover.
              if (measurements.getMaxHeight() != -1 && height > measurements.getMaxHeight()) {
                finished = true;
                return;
              }
              runs.add(new TextRun(spanStart, count, leftX, y, fontMetrics.ascent, leftX + lineDesiredWidth, availableWidth, text.subSequence(spanStart, spanStart+count)));
              y += lineSpacing;
            }
          }
          // The next line starts where this one ended; leading spaces there are trimmed on the
          // next pass.
          spanEnd = spanStart + count;
          lastLineWidth = availableWidth;
        }
        spanStart = spanEnd;
      }

      // Restore end of paragraph
      result = listener.measureSpacer(y);
      occupiedRegion.op(result.region, Region.Op.UNION);
      y += result.height;
      paraStart = paraEnd;
      paraIndex++;
    }

    // Views keyed one past the last paragraph index come after all the text. They are measured
    // with measureFinalParagraph after markLastPending, with measureParagraph if the first flag is
    // still set (as with empty text), or with measureContinuation otherwise; without lastPending,
    // absent views are skipped.
    List<FlowViewHolder> views = viewHolders.get(paraIndex);
    MeasureResult result;
    if (lastPending) {
      result = listener.measureFinalParagraph(y, views, measurements);
      occupiedRegion.op(result.region, Region.Op.UNION);
      y += result.height;
      lastPending = false;
    } else if (firstPending) {
      if (views != null) {
        result = listener.measureParagraph(y, views, measurements);
        occupiedRegion.op(result.region, Region.Op.UNION);
        y += result.height;
        firstPending = false;
      }
    } else {
      if (views != null) {
        result = listener.measureContinuation(y, views, measurements);
        occupiedRegion.op(result.region, Region.Op.UNION);
        y += result.height;
      }
    }
    nextY = y;
    // Clearing marks the text fully consumed, so hasText returns false after a complete slice.
    text.clear();
    finished = true;
  }

  // Returns how many characters of chars fit into maxWidth
  private int measureFittingLength(CharSequence chars, float maxWidth, float[] measuredWidth) {
    measureBuffer.clear();
    measureBuffer.clearSpans();
    measureBuffer.append(chars);
    SpannableStringBuilder spanned = measureBuffer;
    int leadingMargin = 0;
    LeadingMarginSpan[] marginSpans = spanned.getSpans(0, chars.length(), LeadingMarginSpan.class);
    // Any leading margin span reserves twice the bullet span's margin from the width.
    if (marginSpans != null && marginSpans.length > 0) {
      leadingMargin = (int) (SpanFactory.createBulletSpan(context).getLeadingMargin(true) * 2.0f);
    }

    float fitWidth = maxWidth - leadingMargin;

    int startOffset = 0;
    widthBuffer.ensureCapacity(chars.length(), startOffset);
    float[] widths = widthBuffer.getData();

    TextAppearanceSpan[] spans = spanned.getSpans(0, chars.length(), TextAppearanceSpan.class);
    // If any text appearance span is present, each one updates spanPaint and all characters are
    // measured with it; otherwise bodyPaint measures them.
    if (spans != null && spans.length > 0) {
      for (TextAppearanceSpan span : spans) {
        span.updateMeasureState(spanPaint);
      }
      spanPaint.getTextWidths(chars, 0, chars.length(), widths);
    } else {
      bodyPaint.getTextWidths(chars, 0, chars.length(), widths);
    }

    int fitLength = 0;
    float selectionWidth = 0.0f;
    // Sums widths until the total exceeds fitWidth, then drops the overflowing character. Widths
    // 5, 5, 5 with fitWidth 12 overflow at index 2 (15), back off to 10 and return 2. If
    // everything fits, the full length and total width come back; empty input returns 0 with width
    // 0.
    for (int i = 0; i < chars.length(); i++) {
      selectionWidth += widths[startOffset + i];
      if (selectionWidth > fitWidth) {
        while (selectionWidth > fitWidth && i >= 0) {
          selectionWidth -= widths[startOffset + i];
          i--;
        }
        if (measuredWidth != null)
          measuredWidth[0] = selectionWidth;
        return i + 1;
      }
    }

    if (measuredWidth != null)
      measuredWidth[0] = selectionWidth;

    fitLength = chars.length();
    return fitLength;
  }

  private void applyTextSize(float size) {
    if (size != bodyPaint.getTextSize()) {
      bodyPaint.setTextSize(size);
    }
    if (size != spanPaint.getTextSize()) {
      spanPaint.setTextSize(size);
    }
  }

  /**
   * True when the last line's available width differs from the padded content width, meaning
   * something narrowed it; false when the measured width is zero.
   */
  public boolean isWidthChanged() {
    if (!finished) throw new IllegalStateException("Text has not yet been sliced");
    return measurements.getWidth() != 0 && lastLineWidth != measurements.getWidth() - measurements.getPaddingLeft() - measurements.getPaddingRight();
  }

  /**
   * Walks down from nextY through the holders under key 0, each covering bottomOffset to
   * bottomOffset + rightOffset. The first one hinted body-narrow-width whose start is at or within
   * a pixel of y, or below nextY, is switched with every later holder to body-width and
   * re-measured, stacked below with the image spacing. Other holders are stepped past. At the end,
   * nextY becomes the bottom reached and lastLineWidth becomes the full width.
   */
  public void adjustForImages() {
    float y = nextY;
    FlowViewHolder vh = findHolderAt(y);
    int padding = (int) context.getResources().getDimension(R.dimen.story_image_spacing_bottom);
    while (vh != null) {
      int indexVh = indexOfHolder(vh);
      if ((((int) (y-1) == vh.bottomOffset) || ((int) y == vh.bottomOffset) ||
          (nextY < vh.bottomOffset) || ((nextY-1) < vh.bottomOffset)) &&
          vh.getPositionHint().equals("body-narrow-width")) {
        // Steps back one pixel before adding the spacing; each following holder starts where the
        // previous one ends.
        y = y-1;
        y += padding;
        List<FlowViewHolder> views = viewHolders.get(0);
        int index = views.indexOf(vh);
        for (int i = index; i < views.size(); i++) {
          vh = views.get(i);
          vh.setPositionHint("body-width");
          PhoneMeasurementListener.measureViewHolder(measurements, (int) y, vh, vh.getView());
          y = vh.bottomOffset + vh.rightOffset;
        }
        break;
      } else {
        y = vh.bottomOffset + vh.rightOffset + 1;
        vh = findHolderAt(y);
        // Nothing covers the new y, so the next holder in list order is pulled up to begin there
        // and the walk continues with it.
        if (vh == null && indexVh != -1 && indexVh + 1 < holderCount()) {
          vh = getHolder(indexVh + 1);
          if (vh != null) {
            vh.bottomOffset = (int) y;
          }
        }
      }
    }
    lastLineWidth = measurements.getWidth();
    nextY = y;
  }

  /**
   * First holder under key 0 whose range contains y, inclusive at both ends, or null.
   */
  private FlowViewHolder findHolderAt(float y) {
    List<FlowViewHolder> views = viewHolders.get(0);
    if (views != null) {
      for (FlowViewHolder holder : views) {
        if (y >= holder.bottomOffset && y <= holder.bottomOffset + holder.rightOffset) {
          return holder;
        }
      }
    }
    return null;
  }
  
  /**
   * The caller keeps idx below holderCount.
   */
  private FlowViewHolder getHolder(int idx) {
    List<FlowViewHolder> views = viewHolders.get(0);
    return views != null ? views.get(idx) : null;
  }
  
  private int indexOfHolder(FlowViewHolder vh) {
    if (vh != null) {
      List<FlowViewHolder> views = viewHolders.get(0);
      return views != null ? views.indexOf(vh) : -1;
    } else {
      return -1;
    }
  }
  
  private int holderCount() {
    List<FlowViewHolder> views = viewHolders.get(0);
    return views != null ? views.size() : 0;
  }

  /**
   * Grow-only float buffer; a reallocation copies only the first oldSize entries.
   */
  public static class UpsizingFloatArray {
    private float[] data = new float[0];

    public void ensureCapacity(int newSize, int oldSize) {
      if (newSize > data.length) {
        // Grows to at least double the current length: from empty, ensureCapacity(10, 0) picks
        // max(capacityFor(10), capacityFor(0)) = max(13, 1) = 13.
        resize(Math.max(capacityFor(newSize), capacityFor(data.length << 1)), oldSize);
      }
    }

    public void resize(int size, int oldSize) {
      float[] newData = new float[size];
      System.arraycopy(data, 0, newData, 0, oldSize);
      data = newData;
    }

    public float[] getData() {
      return data;
    }

    /**
     * Converts floats to bytes, rounds up with nextAllocSize and converts back: 10 floats is 40
     * bytes, rounded to 52, giving 13.
     */
    private static int capacityFor(int size) {
      return nextAllocSize(size * 4) / 4;
    }
  }

  /**
   * Rounds size up to the smallest value of the form 2^i - 12, for i from 4 upward, that holds it:
   * 10 gives 20 and 40 gives 52.
   */
  private static int nextAllocSize(int size) {
    int DEF_ALLOC_SIZE = 12;
    int MAX_ALLOC_SIZE = 32;
    for (int i = 4; i < MAX_ALLOC_SIZE; i++) {
      if (size <= (1 << i) - DEF_ALLOC_SIZE) {
        return (1 << i) - DEF_ALLOC_SIZE;
      }
    }
    return size;
  }

  /**
   * False after a complete slice; true when slicing stopped at the maximum height and text
   * remains.
   */
  public boolean hasText() {
    if (!finished) throw new IllegalStateException("Text has not yet been sliced");
    return text.length() > 0;
  }

  /**
   * Built once on the first call; the runs list is shared, but height and width are fixed at that
   * moment.
   */
  public TextMeasureSpec getMeasureSpec() {
    if (measureSpec == null)
      measureSpec = new TextMeasureSpec(runs, viewHolders, nextY, measurements.getWidth());
    return measureSpec;
  }

  /**
   * Appends cs after dropping existing spans, so after a complete slice it becomes the next text
   * to slice.
   */
  public void replaceText(CharSequence cs) {
    text.clearSpans();
    text.append(cs);
  }

  /**
   * Adds vh under key 0 unless it is already there; that list must exist, or contains throws
   * NullPointerException.
   */
  public void addHolder(FlowViewHolder vh) {
    List<FlowViewHolder> vhs = viewHolders.get(0);
    if (!vhs.contains(vh)) vhs.add(vh);
  }

  /**
   * The next slice measures its first paragraph's views with measureParagraph at nextY.
   */
  public void markFirstPending() {
    firstPending = true;
  }

  /**
   * The next slice ends by measuring trailing views with measureFinalParagraph.
   */
  public void markLastPending() {
    lastPending = true;
  }
}

/*
 * Produces paragraph text from the inherited joining of children, puts spaces around link and
 * text-appearance spans, then styles the whole paragraph by its role attribute. The role
 * "introduction" gives bold, "transmission-info" gives bold-italic, and any other role leaves the
 * text unstyled. ListNode and QuestionNode also call addSpanSpacing.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;

import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class ParagraphNode extends BaseTextNode {


    @Override
    public CharSequence getText(Context context) {

        String role = getAttribute("role");

        SpannableStringBuilder builder = new SpannableStringBuilder(super.getText(context));

        // Spacing comes before the role span, so the role span also covers the inserted spaces.
        addSpanSpacing(builder);

        if (role != null && role.equals("introduction")) {
            builder.setSpan(SpanFactory.createBoldSpan(context), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (role != null && role.equals("transmission-info")) {
            builder.setSpan(SpanFactory.createBoldItalicSpan(context), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * URL spans are spaced first, then TextAppearanceSpans; each query covers the whole builder as
     * it is at that moment.
     */
    public static void addSpanSpacing(SpannableStringBuilder ssb) {
        Object[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        addSpacingAround(ssb, spans);
        spans = ssb.getSpans(0, ssb.length(), TextAppearanceSpan.class);
        addSpacingAround(ssb, spans);
    }

    // inserts a space before and after each span unless punctuation or a space already separates it
    private static void addSpacingAround(SpannableStringBuilder ssb, Object[] spans) {
        for (Object span : spans) {
            // Positions are read again for each span because earlier insertions move the text.
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            // A span that ends at the end of the text gets no trailing space.
            if (end != ssb.length() && end < ssb.length()) {
                char next = ssb.charAt(end);
                if (next != ' ' && next != '.' && next != ',' && next != '!' && next != ':' && next != ';' && next != '?' && next != '\'' && next != '\"' && next != ')') {
                    // The space after the span is inserted first, so start keeps its offset; "a" +
                    // link "b" + "c" becomes "a b c".
                    ssb.insert(end, " ");
                }
            }
            if (start != 0) {
                char previous = ssb.charAt(start - 1);
                if (previous != ' ' && previous != '\'' && previous != '\"' && previous != '(') {
                    ssb.insert(start, " ");
                }
            }
        }
    }

}

/*
 * Turns a Text into spans on one SpannableStringBuilder. Each span range maps to zero, one or two
 * Android spans over its start and end indexes. A link range's ClickableSpan calls the callback
 * with its destination.
 */
package uk.co.quarator.rubik.richtext

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.span.BoldSpanRange
import uk.co.quarator.rubik.content.span.CrossheadSpanRange
import uk.co.quarator.rubik.content.span.ItalicSpanRange
import uk.co.quarator.rubik.content.span.LinkSpanRange
import uk.co.quarator.rubik.content.span.PlainSpanRange
import uk.co.quarator.rubik.content.span.Text

/**
 * Shows a Rubik text with its styled ranges: bold, italic, crossheads (bold and larger) and links,
 * which are handed to onLinkClick when tapped.
 */
open class RichTextComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialTextView(context, attrs) {

    fun render(text: Text, onLinkClick: (Link) -> Unit) {
        val styled = SpannableStringBuilder(text.content)
        text.spanRanges.forEach { range ->
            val spans: List<Any> = when (range) {
                is BoldSpanRange -> listOf(StyleSpan(Typeface.BOLD))
                is ItalicSpanRange -> listOf(StyleSpan(Typeface.ITALIC))
                is CrossheadSpanRange -> listOf(StyleSpan(Typeface.BOLD), RelativeSizeSpan(CROSSHEAD_SIZE))
                is LinkSpanRange -> listOf(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClick(range.destination)
                })
                is PlainSpanRange -> emptyList()
            }
            // Exclusive at both ends, so text inserted at a range's edge stays outside the style.
            // Indexes outside the text, or an end before the start, make setSpan throw.
            spans.forEach { styled.setSpan(it, range.startIndex, range.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        // ClickableSpans get taps only through LinkMovementMethod. A later render without links
        // keeps the method set here.
        if (text.spanRanges.any { it is LinkSpanRange }) movementMethod = LinkMovementMethod.getInstance()
        setText(styled)
    }

    private companion object {
        /**
         * A crosshead is 1.2 times the size of the text around it, so in 15sp text it shows at
         * 18sp.
         */
        const val CROSSHEAD_SIZE = 1.2f
    }
}

/*
 * Builds an AnnotatedString from the plain text: crosshead ranges become bold spans, and link
 * ranges become clickable links that call back with their Link.
 */
package uk.co.quarator.appcore.renderer.atoms.richtext.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange

/**
 * This text with its ranges styled: crossheads bold, links underlined in the link colour (the
 * focused colour while focused, the visited colour while pressed) and opened by onTextClick.
 * Ranges outside the text are left out.
 */
fun String.toAnnotatedString(
    ranges: List<SpanRange>,
    onTextClick: (Link) -> Unit,
    linkColor: Color,
    visitedLinkColor: Color,
    focusedLinkColor: Color,
): AnnotatedString = buildAnnotatedString {
    // The whole string goes in first, so every range's start and length index into exactly this
    // text.
    append(this@toAnnotatedString)
    // Ranges that do not fit inside the text are dropped. For text of length 10, a range starting
    // at 8 with length 3 ends at 11 and is skipped; a start of -1 or a length of 0 is skipped too.
    ranges.filter { it.startIndex >= 0 && it.length > 0 && it.startIndex + it.length <= length }.forEach { range ->
        val end = range.startIndex + range.length
        // A link's tag is its toString(), but a click hands onTextClick the Link object itself,
        // not the tag.
        when (range) {
            is CrossheadSpanRange -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), range.startIndex, end)
            is LinkSpanRange -> addLink(
                LinkAnnotation.Clickable(
                    tag = range.link.toString(),
                    styles = TextLinkStyles(
                        style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
                        focusedStyle = SpanStyle(color = focusedLinkColor),
                        pressedStyle = SpanStyle(color = visitedLinkColor),
                    ),
                ) { onTextClick(range.link) },
                range.startIndex,
                end,
            )
        }
    }
}

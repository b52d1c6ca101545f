/*
 * Provides the two halves needed to draw a composable inside text. buildInlineContent maps an id
 * to a placeholder of a set size, and toInlineContentString appends a marker that points to that
 * id. Both calls need the same id so that the marker can be matched to its content.
 */
package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

internal fun buildInlineContent(
    inlineContentId: String,
    inlineContentWidth: TextUnit,
    inlineContentHeight: TextUnit,
    verticalAlign: PlaceholderVerticalAlign,
    content: @Composable () -> Unit
): Map<String, InlineTextContent> {
    // The map has a single entry keyed by the id, which is the shape that inlineContent parameters
    // look up.
    return mapOf(
        inlineContentId to InlineTextContent(
            Placeholder(
                width = inlineContentWidth,
                height = inlineContentHeight,
                placeholderVerticalAlign = verticalAlign,
            )
        ) {
            content()
        }
    )
}

/**
 * Appends a non-breaking space followed by the inline content to this string.
 */
internal fun AnnotatedString.toInlineContentString(
    inlineContentId: String
) = this + buildAnnotatedString {
    // The non-breaking space keeps the inline content on the same line as the last word.
    append("\u00A0")
    appendInlineContent(inlineContentId)
}

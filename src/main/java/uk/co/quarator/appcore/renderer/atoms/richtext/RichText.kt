/*
 * Renders a string with styled spans and clickable links by converting it to an annotated string
 * and passing the result to Material 3 Text.
 */
package uk.co.quarator.appcore.renderer.atoms.richtext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.atoms.richtext.support.toAnnotatedString
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange

@Composable
internal fun RichText(
    text: String,
    ranges: List<SpanRange>,
    linkColor: Color,
    visitedLinkColor: Color,
    focusedLinkColor: Color,
    color: Color,
    onTextClick: (Link) -> Unit,
) {
    // The link colours and click handler go only to toAnnotatedString, while color here sets the
    // overall text colour.
    Text(
        text = text.toAnnotatedString(
            ranges = ranges,
            onTextClick = onTextClick,
            linkColor = linkColor,
            visitedLinkColor = visitedLinkColor,
            focusedLinkColor = focusedLinkColor,
        ),
        color = color,
    )
}

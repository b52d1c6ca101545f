/*
 * Draws a text string with its span ranges and reports each link tap to the caller through
 * onTextClick, which is passed straight to RichText.
 */
package uk.co.quarator.appcore.renderer.component.richtext

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.atoms.richtext.RichText
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange

@Composable
fun RichTextContainer(
    text: String,
    ranges: List<SpanRange>,
    onTextClick: (Link) -> Unit,
) {
    // The "RichText" test tag lets UI tests find this box, and TopStart alignment keeps the text
    // at the top-left corner.
    Box(
        modifier = Modifier.testTag("RichText"),
        contentAlignment = Alignment.TopStart,
    ) {
        // SelectionContainer lets users select and copy the text. The link colours and the text
        // colour come from AppCoreTheme, so the text follows the theme.
        SelectionContainer {
            // Links use the brand colour both normally and when focused, so focus does not change
            // their colour, while visited links switch to onSurfaceVariant.
            RichText(
                text = text,
                ranges = ranges,
                linkColor = AppCoreTheme.extendedColors.brand,
                visitedLinkColor = AppCoreTheme.colors.onSurfaceVariant,
                focusedLinkColor = AppCoreTheme.extendedColors.brand,
                color = AppCoreTheme.colors.onSurface,
                onTextClick = onTextClick,
            )
        }
    }
}

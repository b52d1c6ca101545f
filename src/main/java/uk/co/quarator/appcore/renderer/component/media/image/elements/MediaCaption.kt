/*
 * Draws a caption as RichText inside a Box that applies the background colour and then the
 * horizontal padding. The span ranges style and link parts of the text: links use the brand
 * colour, or onSurfaceVariant once visited. Tapping a link hands its Link to onCaptionLinkClick.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.atoms.richtext.RichText
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange

/**
 * The caption under a picture, styled by its span ranges; a tapped link goes to
 * onCaptionLinkClick.
 */
@Composable
fun MediaCaption(
    caption: String,
    captionLinks: List<SpanRange>,
    horizontalPadding: Dp = 0.dp,
    textColor: Color = AppCoreTheme.colors.onSurfaceVariant,
    backgroundColor: Color = AppCoreTheme.colors.surface,
    onCaptionLinkClick: (Link) -> Unit,
) {
    // Background comes before padding, so the coloured area includes the horizontal padding;
    // reversing the two would leave the padding uncoloured.
    Box(modifier = Modifier.testTag("MediaCaption").background(backgroundColor).padding(horizontal = horizontalPadding)) {
        // Focused links share the brand colour with unvisited ones, while visited links fall back
        // to the caption's default text colour.
        RichText(
            text = caption,
            ranges = captionLinks,
            linkColor = AppCoreTheme.extendedColors.brand,
            visitedLinkColor = AppCoreTheme.colors.onSurfaceVariant,
            focusedLinkColor = AppCoreTheme.extendedColors.brand,
            color = textColor,
            onTextClick = onCaptionLinkClick,
        )
    }
}

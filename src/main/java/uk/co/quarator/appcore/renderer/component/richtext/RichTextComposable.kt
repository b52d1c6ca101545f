/*
 * Draws one paragraph of styled text inside a Box padded by outer spacing derived from the data.
 * Link taps are handed back to the caller.
 */
package uk.co.quarator.appcore.renderer.component.richtext

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * The text in its cell, inset by the data's spacing; a tapped link goes to onTextClick.
 */
@Composable
internal fun RichTextComposable(data: TextData, onTextClick: (Link) -> Unit) {
    // The data's horizontal and vertical Spacing values become a CellSpacing, whose outerSpacing()
    // gives the Box's padding.
    val cellSpacing = CellSpacing(horizontalOuterSpacing = data.horizontalSpacing, verticalOuterSpacing = data.verticalSpacing)
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing())) {
        // Link taps are forwarded unchanged to onTextClick; this composable takes no action of its
        // own.
        RichTextContainer(text = data.displayText, ranges = data.spanRanges, onTextClick = onTextClick)
    }
}

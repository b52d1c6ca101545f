/*
 * Renders a GridRow from the shared preview content and renderer with zero content padding and an
 * 8 dp minimum column gap.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

internal object GridRowNarrowGapPreview {
    @Preview
    @Composable
    fun renderPreview() {
        // Half the gap of the wide preview, with the same padding.
        GridRow(
            gridRowContent = GridRowPreviews.previewContent,
            renderer = GridRowPreviews.previewRenderer,
            contentPadding = PaddingValues(0.dp),
            minimumColumnGap = 8.dp
        )
    }
}

/*
 * Renders a GridRow from the shared preview content and renderer with zero content padding and a
 * 16 dp minimum column gap.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

internal object GridRowWideGapPreview {
    @Preview
    @Composable
    fun renderPreview() {
        // Only the gap differs from the narrow preview.
        GridRow(
            gridRowContent = GridRowPreviews.previewContent,
            renderer = GridRowPreviews.previewRenderer,
            contentPadding = PaddingValues(0.dp),
            minimumColumnGap = 16.dp
        )
    }
}

/*
 * Renders a GridRow from the shared preview content and renderer with 16 dp padding on every side
 * and the narrow preview's 8 dp minimum column gap.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

internal object GridRowPaddedPreview {
    @Preview
    @Composable
    fun renderPreview() {
        GridRow(
            gridRowContent = GridRowPreviews.previewContent,
            renderer = GridRowPreviews.previewRenderer,
            contentPadding = PaddingValues(16.dp),
            minimumColumnGap = 8.dp
        )
    }

}

/*
 * Shows, in the Compose tooling preview, one contributor byline wrapped in BylineCell with
 * CellSpacing built from Spacing.None for both arguments.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object BylineCellNoneSpacingPreview {
    @Composable
    @Preview
    fun content() {
        // The byline inside matches the Theme spacing preview exactly, so any difference between
        // the two renders comes from the CellSpacing values alone.
        BylineCell(CellSpacing(Spacing.None, Spacing.None)) {
            SingleContributorByline(
                imageUrl = "https://picsum.photos/300/",
                name = "Jane Doe",
                roleAndLocation = "Role, Location",
                onLinkClick = null,
                fallbackImageName = ""
            )
        }
    }
}

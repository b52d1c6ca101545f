/*
 * Previews SingleContributorByline with name and role text but null imageUrl and onLinkClick; it
 * differs from the minimal preview only by its roleAndLocation.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

internal object SingleContributorNoImagePreview {
    @Composable
    @Preview
    fun content() {
        SingleContributorByline(
            imageUrl = null,
            name = "Jane Doe",
            roleAndLocation = "Role, Location",
            onLinkClick = null,
            fallbackImageName = ""
        )
    }
}

/*
 * Previews SingleContributorByline with only a name: imageUrl, roleAndLocation and onLinkClick are
 * all null, the sparsest single-contributor case in this package.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

internal object SingleContributorMinimalPreview {
    @Composable
    @Preview
    fun content() {
        SingleContributorByline(
            imageUrl = null,
            name = "Jane Doe",
            roleAndLocation = null,
            onLinkClick = null,
            fallbackImageName = ""
        )
    }
}

/*
 * Renders ImageContentContainer in its without-vignette form, passing
 * BillboardVignetteType.WithoutVignette and null for both remaining arguments.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType

internal object ImageContentContainerWithoutVignette {
    @Composable
    fun renderWithoutVignetteContainer() {
        ImageContentContainer(BillboardVignetteType.WithoutVignette, null, null)
    }
}

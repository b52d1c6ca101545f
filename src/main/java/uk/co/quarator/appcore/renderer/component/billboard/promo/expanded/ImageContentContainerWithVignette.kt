/*
 * Renders ImageContentContainer in its with-vignette form, passing
 * BillboardVignetteType.WithVignette and null for both remaining arguments.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType

object ImageContentContainerWithVignette {
    @Composable
    fun renderWithVignetteContainer() {
        ImageContentContainer(BillboardVignetteType.WithVignette, null, null)
    }
}

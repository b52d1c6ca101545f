/*
 * Gives CallToActionButtonPreview a render() entry point, which callToActionPreviewLambda calls.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal object CallToActionPreviewLambda {
    @Composable
    fun render() =
        CallToActionButtonPreview()
}

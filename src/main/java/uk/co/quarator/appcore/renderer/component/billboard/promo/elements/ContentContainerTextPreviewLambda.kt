/*
 * Gives TextContentContainerPreview a render entry point that matches the other preview lambda
 * objects.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal object ContentContainerTextPreviewLambda {

    @Composable
    fun render() {
        TextContentContainerPreview()
    }

}

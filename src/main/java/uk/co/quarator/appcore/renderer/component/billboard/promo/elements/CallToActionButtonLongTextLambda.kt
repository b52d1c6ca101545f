/*
 * Draws CallToActionButton with a sentence-long label and the sounds icon, to check the layout of
 * text far longer than the other samples.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.R

internal object CallToActionButtonLongTextLambda {

    @Composable
    fun render() {
        CallToActionButton(
            text = "Listen to the episode. This text will not wrap to 2 lines.",
            iconRes = R.drawable.sounds,
            onClick = { }
        )
    }

}

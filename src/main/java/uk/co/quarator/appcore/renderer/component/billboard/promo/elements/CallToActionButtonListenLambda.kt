/*
 * Draws the listen sample, a labelled CallToActionButton with the sounds icon.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.R

internal object CallToActionButtonListenLambda {

    @Composable
    fun render() {
        // The empty onClick means tapping the sample does nothing.
        CallToActionButton(
            text = "Listen to the episode",
            iconRes = R.drawable.sounds,
            onClick = { }
        )
    }

}

/*
 * Draws the sport sample, a CallToActionButton with the sport icon and no label.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.R

internal object CallToActionButtonSportLambda {

    @Composable
    fun render() {
        // Here text is null, unlike every other sample.
        CallToActionButton(
            text = null,
            iconRes = R.drawable.sport,
            onClick = { }
        )
    }

}

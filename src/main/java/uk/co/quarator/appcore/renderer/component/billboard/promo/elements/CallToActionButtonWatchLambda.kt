package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal object CallToActionButtonWatchLambda {

    @Composable
    fun render() {
        // With iconRes = null this is the text-only case, and the click does nothing.
        CallToActionButton(
            text = "Watch the episode",
            iconRes = null,
            onClick = { }
        )
    }

}

/*
 * Holds four pairs of composable preview lambdas. Each plain lambda draws one CallToActionButton
 * sample through its own object, and each themed lambda reaches a themed object that wraps
 * BillboardTheme around the plain lambda from this same object.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

// Shared preview content for CallToActionButton, each also used wrapped in the billboard theme.
internal object CallToActionButtonLambdas {

    val listenLambda: @Composable () -> Unit = { CallToActionButtonListenLambda.render() }

    /**
     * This calls back into this object only at render time, because a lambda body runs when it is
     * invoked, not when the object is initialised.
     */
    val listenThemedLambda: @Composable () -> Unit = {
        CallToActionButtonListenThemedLambda.render()
    }

    val watchLambda: @Composable () -> Unit = { CallToActionButtonWatchLambda.render() }

    val watchThemedLambda: @Composable () -> Unit = {
        CallToActionButtonWatchThemedLambda.render()
    }

    val sportLambda: @Composable () -> Unit = { CallToActionButtonSportLambda.render() }

    val sportThemedLambda: @Composable () -> Unit = {
        CallToActionButtonSportThemedLambda.render()
    }

    val longTextLambda: @Composable () -> Unit = {
        CallToActionButtonLongTextLambda.render()
    }

    val longTextThemedLambda: @Composable () -> Unit = {
        CallToActionButtonLongTextThemedLambda.render()
    }

}

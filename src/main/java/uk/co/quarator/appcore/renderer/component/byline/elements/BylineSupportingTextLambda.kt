/*
 * Exposes a composable lambda that renders BylineSupportingText with fixed sample text.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

private object BylineSupportingTextLambda {
    @Composable
    fun content() {
        BylineSupportingText(text = "Role, Location")
    }
}

/**
 * This is the only entry point from outside the file, because the object holding the content is
 * private.
 */
internal val supportingTextLambda: @Composable () -> Unit = {
    BylineSupportingTextLambda.content()
}

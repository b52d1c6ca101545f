/*
 * Holds composable lambdas that render the expanding-text multiplier list and the single default
 * preview.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.runtime.Composable

internal val multipliersLambda = @Composable {
    ExpandingTextPreviewList.content()
}

internal val chipLambda = @Composable {
    ExpandingTextDefaultPreview.content()
}

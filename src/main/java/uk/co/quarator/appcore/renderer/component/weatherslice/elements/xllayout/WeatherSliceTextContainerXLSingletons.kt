/*
 * Holds composable lambdas as single shared instances; textContainerLambda renders the sample
 * container, which in turn takes the other two lambdas as its slot content.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements.xllayout

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the text container sample content.
object WeatherSliceTextContainerXLSingletons {
    val serviceIdentifierLambda: @Composable () -> Unit = { ServiceIdentifierPreview.renderServiceIdentifier() }

    val locationTextLambda: @Composable (String) -> Unit = { text -> LocationTextPreview.renderLocationText(text) }

    val textContainerLambda: @Composable () -> Unit = { TextContainerPreview.renderTextContainer() }
}

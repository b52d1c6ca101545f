/*
 * Holds a composable lambda that draws the service identifier through the shared
 * WeatherSliceServiceIdentifierLambda instance.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.expanded

import androidx.compose.runtime.Composable

val serviceIdentifierLambda: @Composable () -> Unit =
    { WeatherSliceServiceIdentifierLambda.instance.renderServiceIdentifier() }

/*
 * Draws the weather service's identifier image at the custom small XL icon size, taken from the
 * theme's assets.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * The weather service's identifier from the theme's assets.
 */
@Composable
fun WeatherSliceServiceIdentifier() {
    // When the assets return null for the weather service, nothing is drawn. The image has no
    // content description, so screen readers skip it.
    AppCoreTheme.assets.serviceId(Service.Weather)?.let {
        Image(
            painter = painterResource(it),
            contentDescription = null,
            modifier = Modifier.size(AppCoreTheme.sizes.iconCustomSmallXL).testTag("WeatherSliceServiceIdentifier"),
        )
    }
}

/*
 * Chooses a theme object for the given Service and calls its Apply with that theme, wrapping the
 * content. Every branch passes the same service, colour mode and content; only the theme object
 * differs. Only the Dynamic branch reads the Android context and checks the OS version, and it
 * builds its theme at call time. The other branches use theme values that already exist.
 */
package uk.co.quarator.appcore.renderer.theme.api

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.appcore.renderer.theme.services.bitesizeServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.dynamicServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.iPlayerServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.neutralServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.newsServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.soundsServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.sportServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.weatherServiceTheme

/**
 * The mode default of ColourMode.System is passed unchanged to whichever theme is picked.
 */
@Composable
public fun ApplyServiceTheme(
    service: Service,
    mode: ColourMode = ColourMode.System,
    content: @Composable () -> Unit,
) {
    when (service) {
        Service.Dynamic ->
            // Dynamic colours need Android 12; older versions fall back to the neutral theme
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val context = LocalContext.current
                // Unlike the other branches, this theme is created from the context each time this
                // branch runs rather than taken from a prebuilt value.
                val dynamicTheme = dynamicServiceTheme(context = context)
                dynamicTheme.Apply(
                    currentService = service,
                    colourMode = mode,
                    content = content,
                )
            } else {
                // currentService is still Dynamic here, so anything reading the current service
                // sees Dynamic even though neutral colours are used on older Android versions.
                neutralServiceTheme.Apply(
                    currentService = service,
                    colourMode = mode,
                    content = content,
                )
            }
        // From here each Service value maps to its own fixed theme object with no version check.
        Service.Neutral ->
            neutralServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
        Service.News ->
            newsServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
        Service.Sounds ->
            soundsServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
        Service.Sport ->
            sportServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
        Service.Weather ->
            weatherServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
        Service.IPlayer ->
            iPlayerServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
        Service.Bitesize ->
            bitesizeServiceTheme.Apply(
                currentService = service,
                colourMode = mode,
                content = content,
            )
    }
}

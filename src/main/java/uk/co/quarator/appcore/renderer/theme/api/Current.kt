package uk.co.quarator.appcore.renderer.theme.api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.appcore.renderer.theme.currentservice.LocalCurrentService

/**
 * The service of the theme applied above the call site, so a part can change the colour mode and
 * keep the service.
 */
object Current {
    val service: Service
        @Composable
        @ReadOnlyComposable
        get() = LocalCurrentService.current
}

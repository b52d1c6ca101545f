package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.services.neutral.neutralPageTheme
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Function for applying AppCore theme
 *
 * @param service sets the service theme
 * @param colourMode sets the currently applied colour mode
 * @param forceCompact forces minimumExpandedScreenWidth to 0
 */
@Composable
internal fun SelectAppCoreTheme(
    service: Service? = Service.Neutral,
    forceCompact: Boolean = false,
    colourMode: ColourMode? = ColourMode.System,
    content: @Composable () -> Unit,
) {
    // The page theme is always the neutral one, whatever service is chosen. Only the minimum
    // expanded width can differ.
    val pageTheme =
        when (forceCompact) {
            // A minimum expanded width of 0 is what forceCompact sets here.
            true -> neutralPageTheme.copy(minimumExpandedScreenWidth = 0)
            false -> neutralPageTheme
        }

    pageTheme.Apply {
        // A null service or mode takes the neutral service or the system mode.
        ApplyServiceTheme(
            service = service ?: Service.Neutral,
            mode = colourMode ?: ColourMode.System,
            content = content,
        )
    }
}

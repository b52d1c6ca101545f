/*
 * Renders content inside two nested theme layers: the stored page theme forms the outer layer, and
 * inside it the stored service and colour mode are applied before the content itself.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.appcoretheme.PublishedAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

internal class AppCoreThemeImpl(
    val pageTheme: PageThemeImpl,
    val service: Service,
    val colourMode: ColourMode,
) : PublishedAppCoreTheme {
    @Composable
    override fun Apply(content: @Composable () -> Unit) {
        // Content passed here reaches ApplyServiceTheme unchanged, so it draws only after both the
        // page theme and the service theme are in place.
        pageTheme.Apply {
            ApplyServiceTheme(
                service = service,
                mode = colourMode,
                content = content,
            )
        }
    }
}

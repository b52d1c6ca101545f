package uk.co.quarator.appcore.renderer.shared

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.appcoretheme.PublishedAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler

/**
 * Draws content with the plugin registered for its type, inside its theme, and passes the
 * plugins' events to the host.
 */
interface AppCoreRenderer {
    val appCoreTheme: PublishedAppCoreTheme

    val eventReceiver: EventHandler

    @Composable
    fun ComposableForData(data: Content)
}

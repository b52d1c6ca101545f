/*
 * Links navigation tab data to NavigationTabComposable. The title and selected flag pass straight
 * through, and a click becomes an OpenLinkEvent carrying data.link, which is sent to the
 * renderer's event receiver.
 */
package uk.co.quarator.appcore.renderer.component.navigationtab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import uk.co.quarator.appcore.renderer.component.navigationtab.datatypes.NavigationTabData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

internal class NavigationTabPlugin : RendererPlugin<NavigationTabData> {
    @Composable
    override fun Composable(
        data: NavigationTabData,
        renderer: AppCoreRenderer,
    ) {
        // Keyed on renderer and data, so recompositions reuse the same lambda until either of them
        // changes.
        val onTabClick: () -> Unit = remember(renderer, data) {
            {
                renderer.eventReceiver.handleEvent(OpenLinkEvent(data.link))
            }
        }

        NavigationTabComposable(
            title = data.title,
            selected = data.isSelected,
            onTabClick = onTabClick,
        )
    }
}

/*
 * Plugs rich text into the renderer: Composable draws TextData through RichTextComposable and
 * turns each tapped Link into an OpenLinkEvent for the renderer's event receiver.
 */
package uk.co.quarator.appcore.renderer.component.richtext

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

class RichTextPlugin: RendererPlugin<TextData>{

    /**
     * The click lambda captures the renderer given to Composable, so taps always reach that
     * renderer's receiver.
     */
    private fun openLink(renderer: AppCoreRenderer, link: Link) {
        renderer.eventReceiver.handleEvent(OpenLinkEvent(link))
    }

    @Composable
    override fun Composable(data: TextData, renderer: AppCoreRenderer) {
        RichTextComposable(
            data = data,
            onTextClick = { link -> openLink(renderer, link) },
        )
    }
}

/*
 * Registers media rendering as a renderer plugin. Each MediaData is drawn by MediaComposable, and
 * each link click becomes an OpenLinkEvent sent to the renderer's event receiver.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

class MediaPlugin : RendererPlugin<MediaData> {
    @Composable
    override fun Composable(
        data: MediaData,
        renderer: AppCoreRenderer,
    ) {
        MediaComposable(
            data,
            openLink = { link -> renderer.eventReceiver.handleEvent(OpenLinkEvent(link)) },
        )
    }

    @VisibleForTesting
    companion object {
        /**
         * Read once from the landscape constant; defaultAspectRatio exposes it as MediaContainer's
         * fallback when no display image is given.
         */
        private val Landscape = RendererConstants.AspectRatio.Landscape.value

        val defaultAspectRatio: Float
            get() = Landscape
    }
}

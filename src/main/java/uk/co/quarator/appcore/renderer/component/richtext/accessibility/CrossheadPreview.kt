/*
 * Renders the crosshead sample from RichTextPreviewData through a new RichTextPlugin and a
 * renderer built without setting any builder options, so link taps go to that renderer's event
 * receiver.
 */
package uk.co.quarator.appcore.renderer.component.richtext.accessibility

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.richtext.RichTextPlugin
import uk.co.quarator.appcore.renderer.component.richtext.preview.RichTextPreviewData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

object CrossheadPreview {
    @Composable
    fun content() {
        RichTextPlugin().Composable(
            RichTextPreviewData.crossheadExample,
            AppCoreRendererImpl.Builder().build()
        )
    }
}

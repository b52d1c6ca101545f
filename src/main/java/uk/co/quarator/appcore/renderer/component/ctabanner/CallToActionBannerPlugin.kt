/*
 * Connects banner data to its UI and sends a tapped button's own link to the renderer's event
 * receiver as an OpenLinkEvent.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a call-to-action banner; each button opens its own link.
 */
class CallToActionBannerPlugin : RendererPlugin<CallToActionBannerData> {
    @Composable
    override fun Composable(data: CallToActionBannerData, renderer: AppCoreRenderer) {
        // spacing fills the first two CellSpacing arguments and internalPadding the last two,
        // matching the data's space around the banner and inside it.
        CallToActionBannerCell(CellSpacing(data.spacing, data.spacing, data.internalPadding, data.internalPadding)) {
            CallToActionBanner(data.title, data.subText, data.buttons) {
                renderer.eventReceiver.handleEvent(OpenLinkEvent(it.link))
            }
        }
    }
}

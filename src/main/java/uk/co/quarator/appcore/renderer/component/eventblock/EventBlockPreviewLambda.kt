/*
 * Builds sample data and renders one fully populated EventBlock for previews, with every optional
 * argument non-null so that all four sections show.
 */
package uk.co.quarator.appcore.renderer.component.eventblock

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockLinkData
import uk.co.quarator.appcore.renderer.component.eventblock.preview.EventBlockPreviewData
import uk.co.quarator.appcore.renderer.theme.api.model.Service

object EventBlockPreviewLambda {

    @Composable
    fun Content() {

        // CTA data comes from the preview helper for the IPlayer and Sounds services, in that
        // order.
        val ctaList = listOf(

            EventBlockPreviewData.getCtaDataForService(Service.IPlayer),
            EventBlockPreviewData.getCtaDataForService(Service.Sounds),
        )
        // A single link whose click handler does nothing.
        val linkList = listOf(
            EventBlockLinkData(text = "Text link text", onClick = {}),
        )

        EventBlock(
            title = "Team A Vs Team B",
            subtitle = "Champions League Final",
            schedule = "19:00, Saturday 13 June",
            venue = "Ataturk Olympic Stadium",
            ctaList = ctaList,
            additionalInfo = "Watch from 18:00 on iPlayer",
            linkList = linkList,
        )
    }
}

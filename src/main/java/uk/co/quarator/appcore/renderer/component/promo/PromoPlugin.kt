package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import java.util.concurrent.TimeUnit
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * Draws a story promo in the layout its type names. A tap opens the promo's link; a tap on the
 * topic in its attribution opens the topic's link.
 */
class PromoPlugin : RendererPlugin<PromoData>, ResponsiveLayoutPlugin {
    @Composable
    override fun Composable(data: PromoData, renderer: AppCoreRenderer) {
        val topicLink = when (val type = data.type) {
            is PromoType.Large -> type.aboutTopic?.link
            is PromoType.Medium -> type.aboutTopic?.link
            is PromoType.Small -> type.aboutTopic?.link
            is PromoType.List -> type.aboutTopic?.link
            is PromoType.Image -> null
        }
        PromoComposable(
            data = data,
            onPromoClick = { renderer.eventReceiver.handleEvent(OpenLinkEvent(data.link)) },
            onAttributionClick = { topicLink?.let { renderer.eventReceiver.handleEvent(OpenLinkEvent(it)) } },
        )
    }

    companion object {
        val defaultAspectRatio = RendererConstants.AspectRatio.Landscape.value

        val defaultCurrentTime: CurrentTime = CurrentTime.System

        /**
         * Times up to a week old read relative to now, older ones as a date.
         */
        val defaultAbsoluteTimeData = LastUpdated.AbsoluteTimeData(TimeUnit.DAYS.toMillis(7), false)
    }
}

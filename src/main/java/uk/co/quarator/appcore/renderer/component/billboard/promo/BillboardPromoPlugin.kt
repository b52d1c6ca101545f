package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardPromoComposable
import uk.co.quarator.appcore.renderer.component.billboard.promo.expanded.BillboardPromoExpandedComposable
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * Draws a billboard, in dark colours of the current service: on phones the image above the text,
 * on expanded screens the text over the leading side of the image. The billboard and its call to
 * action open the story; the topic opens the topic.
 */
class BillboardPromoPlugin : RendererPlugin<BillboardPromoData>, ResponsiveLayoutPlugin {
    @Composable
    override fun Composable(data: BillboardPromoData, renderer: AppCoreRenderer) {
        val openStory: () -> Unit = { renderer.eventReceiver.handleEvent(OpenLinkEvent(data.link)) }
        val openTopic: () -> Unit = { data.topic?.link?.let { renderer.eventReceiver.handleEvent(OpenLinkEvent(it)) } }
        BillboardTheme {
            respond.LayoutPerDevice(
                defaultLayoutContent = { BillboardPromoComposable(data, openStory, openStory, openTopic) },
                expandedLayoutContent = { BillboardPromoExpandedComposable(data, openStory, openStory, openTopic) },
            )
        }
    }

    companion object {
        val defaultImageAspectRatio = RendererConstants.AspectRatio.Landscape.value

        val defaultTabletMinimumHeight = 300.dp

        @Composable
        fun BillboardTheme(content: @Composable () -> Unit) = ApplyServiceTheme(Current.service, ColourMode.Dark, content)
    }
}

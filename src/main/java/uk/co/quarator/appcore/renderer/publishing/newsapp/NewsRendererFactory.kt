/*
 * Builds the news app's renderer from the page theme of a screen. It copies the page settings into
 * the internal theme form and wraps them in the News service theme in the system colour mode. It
 * then registers a plugin for each content data class and sends the plugins' events to the
 * listener given by the caller. Nothing is cached: each renderer is built with its own plugin map.
 */
package uk.co.quarator.appcore.renderer.publishing.newsapp

import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.byline.BylinePlugin
import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.component.carousel.CarouselPlugin
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.component.copyright.CopyrightPlugin
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.component.ctabanner.CallToActionBannerPlugin
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.component.divider.DividerPlugin
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.error.ErrorPlugin
import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.component.eventblock.EventBlockPlugin
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockData
import uk.co.quarator.appcore.renderer.component.gama.GamaPlugin
import uk.co.quarator.appcore.renderer.component.gama.datatypes.GamaData
import uk.co.quarator.appcore.renderer.component.gridrow.GridRowPlugin
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.headline.HeadlinePlugin
import uk.co.quarator.appcore.renderer.component.headline.datatypes.HeadlineData
import uk.co.quarator.appcore.renderer.component.imageviewer.ImageViewerPlugin
import uk.co.quarator.appcore.renderer.component.imageviewer.datatypes.ImageViewerData
import uk.co.quarator.appcore.renderer.component.media.image.MediaPlugin
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.navigationtab.NavigationTabPlugin
import uk.co.quarator.appcore.renderer.component.navigationtab.datatypes.NavigationTabData
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.richtext.RichTextPlugin
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.component.richtext.list.RichTextListPlugin
import uk.co.quarator.appcore.renderer.component.richtext.list.datatypes.RichTextListData
import uk.co.quarator.appcore.renderer.component.section.header.SectionHeaderPlugin
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.component.timestamp.TimestampPlugin
import uk.co.quarator.appcore.renderer.component.timestamp.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.topictag.TopicTagPlugin
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagData
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePlugin
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreThemeImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * The news app's renderer: every component family's plugin, drawn in the page theme of the screen
 * with the News service theme in the device's colour mode, sending the page's events to the
 * screen's listener.
 */
class NewsRendererFactory(private val pageTheme: PageTheme) {
    /**
     * Each call creates a new builder, plugin map and renderer. The listener, wrapped in an
     * EventHandler, becomes the renderer's eventReceiver.
     */
    fun renderer(interactionListener: (InteractionEvent) -> Unit): AppCoreRenderer {
        // Copies the three page settings into a PageThemeImpl, the form AppCoreThemeImpl is given
        // here and in the builder's default. Any PageTheme implementation can therefore be passed
        // to the factory.
        val theme = PageThemeImpl(pageTheme.appCorePageSpacing, pageTheme.minimumExpandedScreenWidth, pageTheme.isRtlLayoutSupported)
        // The News service replaces the builder's neutral default theme, while the colour mode
        // still follows the system.
        return AppCoreRendererImpl.Builder(AppCoreThemeImpl(theme, Service.News, ColourMode.System)).apply {
            // Each key is the exact class of a data item, so an item of an unlisted class,
            // including a subclass of a listed one, draws nothing. All 22 keys differ, so no entry
            // replaces another and their order does not matter.
            pluginMap[BillboardPromoData::class] = BillboardPromoPlugin()
            pluginMap[BylineData::class] = BylinePlugin()
            pluginMap[CallToActionBannerData::class] = CallToActionBannerPlugin()
            // Carousels and grid rows hold other content. The plugins of those children must also
            // be registered here, because children are drawn through the same renderer.
            pluginMap[CarouselData::class] = CarouselPlugin()
            pluginMap[CopyrightData::class] = CopyrightPlugin()
            pluginMap[DividerData::class] = DividerPlugin()
            pluginMap[ErrorData::class] = ErrorPlugin()
            pluginMap[EventBlockData::class] = EventBlockPlugin()
            pluginMap[GamaData::class] = GamaPlugin()
            pluginMap[GridRowData::class] = GridRowPlugin()
            pluginMap[HeadlineData::class] = HeadlinePlugin()
            pluginMap[ImageViewerData::class] = ImageViewerPlugin()
            pluginMap[MediaData::class] = MediaPlugin()
            pluginMap[NavigationTabData::class] = NavigationTabPlugin()
            // This entry uses a plugin from the builder package rather than a component plugin. It
            // is still chosen by the class of its data, like the other entries.
            pluginMap[PromoCollectionData::class] = PromoCollectionBuilderPlugin()
            pluginMap[PromoData::class] = PromoPlugin()
            pluginMap[RichTextListData::class] = RichTextListPlugin()
            pluginMap[SectionHeaderData::class] = SectionHeaderPlugin()
            // The key is TextData, although the plugin is named RichTextPlugin. A search by plugin
            // name will not find the data class.
            pluginMap[TextData::class] = RichTextPlugin()
            pluginMap[TimestampData::class] = TimestampPlugin()
            pluginMap[TopicTagData::class] = TopicTagPlugin()
            // A new component family needs its own line here, or its items draw nothing in the
            // news app.
            pluginMap[WeatherSliceData::class] = WeatherSlicePlugin()
        }.withEventHandler(EventHandler(interactionListener)).build()
    }
}

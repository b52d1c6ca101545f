/*
 * Turns ABL schema content into Rubik content through one private dispatcher, toEntityOrNull,
 * which picks a Rubik type by the item's class and returns null for the rest. The page-level
 * toEntity reads the tablet flag once and runs each item through the dispatcher. On the caught
 * exception, it decides whether to drop the item or fail the page. ContentItem.toEntity serves
 * nested items: it calls the same dispatcher with isTablet false and turns a null into an
 * UnrecognisedItemException. Headers, headlines, bylines and weather icons have their own helpers,
 * which the dispatcher calls.
 */
package uk.co.quarator.nswapps.schema2rubik.mapping

import android.content.res.Resources
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner as CallToActionBannerEntity
import uk.co.quarator.chrysalis.content.cta.LinkButton
import uk.co.quarator.chrysalis.content.dailybriefing.DailyBriefing
import uk.co.quarator.chrysalis.content.overview.TimestampBylineCard
import uk.co.quarator.chrysalis.content.weather.Forecast
import uk.co.quarator.chrysalis.content.weather.Location
import uk.co.quarator.chrysalis.content.weather.Temperature
import uk.co.quarator.chrysalis.content.weather.WeatherIcon
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.DailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TimestampByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.WeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.UnrecognisedItemException
import uk.co.quarator.nswapps.schema2rubik.ContentResponseRubik
import uk.co.quarator.nswapps.schema2rubik.R
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Container
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.ImageWithRichText
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo
import uk.co.quarator.rubik.content.topic.BillboardTopicPromo
import uk.co.quarator.rubik.content.Byline as BylineEntity
import uk.co.quarator.rubik.content.CollectionHeader as CollectionHeaderEntity
import uk.co.quarator.rubik.content.Copyright as CopyrightEntity
import uk.co.quarator.rubik.content.Headline as HeadlineEntity
import uk.co.quarator.rubik.content.SectionHeader as SectionHeaderEntity
import uk.co.quarator.rubik.content.SocialEmbed as SocialEmbedEntity
import uk.co.quarator.rubik.content.TopicButton as TopicButtonEntity
import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary as WeatherPromoSummaryEntity

/**
 * Maps an ABL page to Rubik content. Items Rubik has no cell for (quotes, post headings, section
 * titles, topic containers and upsells, story covers, timestamps, video packages) are left out. An
 * item holding a value that is not recognised (see [UnrecognisedItemException]) is left out too,
 * unless failOnUnrecognisedOrInvalidItems, when the whole page fails. On tablets a hierarchical
 * collection lays its promos after the first out as a grid.
 */
fun ContentResponse.toEntity(resources: Resources, failOnUnrecognisedOrInvalidItems: Boolean): ContentResponseRubik {
    // Read once per page. Only the hierarchical collection branch uses it, and nested items mapped
    // through ContentItem.toEntity always get false, so a collection nested in another item keeps
    // the phone layout.
    val isTablet = resources.getBoolean(R.bool.is_tablet)
    // mapNotNull drops items the dispatcher has no branch for and items whose mapping threw,
    // keeping the order of the rest; metadata and trackers are passed on unchanged.
    return ContentResponseRubik(items.mapNotNull { item ->
        try {
            // The catch covers everything this item maps, nested items included, so one
            // unrecognised child drops its whole parent, not just itself.
            item.toEntityOrNull(isTablet)
        } catch (e: UnrecognisedItemException) {
            // Rethrowing ends the whole page's mapping with the original exception; exceptions of
            // any other type are not caught here.
            if (failOnUnrecognisedOrInvalidItems) throw e else null
        }
    }, metadata, trackers)
}

/**
 * An item inside another (a carousel's) must have a Rubik form; one without is unrecognised.
 */
fun ContentItem.toEntity(): Content =
    toEntityOrNull(isTablet = false) ?: throw UnrecognisedItemException("No Rubik content for ${this::class.simpleName}")

/**
 * Returning null rather than throwing lets each caller choose between skipping and failing. A
 * captioned image becomes an ImageWithRichText wrapping the image and its caption, while an image
 * without caption metadata maps to the image alone.
 */
private fun ContentItem.toEntityOrNull(isTablet: Boolean): Content? = when (this) {
    is Billboard -> Container(items.map { BillboardTopicPromo(it.toEntity()) })
    is Byline -> BylineContributors(toEntity())
    is CallToActionBanner -> CallToActionBannerEntity(title, buttons.map { LinkButton(it.title, it.link.toEntity()) }, subtitle)
    is Carousel -> toEntity()
    is ChipList -> toEntity()
    is CollectionHeader -> toEntity()
    is ContentList -> toEntity()
    is Copyright -> CopyrightEntity(lastUpdated)
    is DailyBriefingPromo -> DailyBriefing(title, subtitle, link.toEntity())
    is Headline -> toEntity()
    is HierarchicalCollection -> Container(items.mapIndexed { index, promo ->
        val card = promo.toEntity()
        // The conditions are tried in order, so index 0 is large whatever the device or image. For
        // example, on a phone with three promos where the second has no image, the layouts are
        // large, text-only horizontal, horizontal; on a tablet they are large, grid, grid.
        when {
            index == 0 -> HierarchicalCollectionLargePromo(card)
            // On tablets the image check below is never reached.
            isTablet -> HierarchicalCollectionGridPromo(card)
            card.image == null -> HierarchicalCollectionHorizontalTextOnlyPromo(card)
            else -> HierarchicalCollectionHorizontalPromo(card)
        }
    })
    is ImageContainer -> image.metadata?.captionWithStyle
        ?.let { ImageWithRichText(image.toEntity(), it.toEntity()) } ?: image.toEntity()
    is Media -> toEntity()
    is SectionHeader -> SectionHeaderEntity(text, link?.toEntity())
    is SimpleCollection -> Container(items.map { it.toEntity() })
    is SimplePromoGrid -> Container(items.map { it.toEntity() })
    is SocialEmbed -> SocialEmbedEntity(platform, url, id)
    is StoryPromo -> toEntity()
    is TextContainer -> toEntity()
    is TimestampByline -> TimestampBylineCard(byline?.toEntity(), languageCode, lastUpdated)
    is TopicButton -> TopicButtonEntity(text, link.toEntity())
    is WeatherPromoSummary -> WeatherPromoSummaryEntity(
        period,
        Location(location.name, location.isCurrentLocation),
        Forecast(
            forecast.description,
            Temperature(forecast.highCelsius),
            Temperature(forecast.lowCelsius),
            forecast.icon.toWeatherIcon(),
            forecast.nighttimeLayout
        )
    )
    else -> null
}

fun CollectionHeader.toEntity() = CollectionHeaderEntity(text, subtitle, link?.toEntity())

/**
 * A headline without lastUpdated is given 0L; its topic and byline stay null when the headline has
 * none.
 */
fun Headline.toEntity() = HeadlineEntity(text, lastUpdated ?: 0L, topic?.toEntity(), byline?.toEntity(), languageCode, readTimeMinutes)

/**
 * A null contributor list gives a byline with no contributors. Contributor order is kept, and a
 * missing image or link stays null.
 */
fun Byline.toEntity() = BylineEntity(contributors.orEmpty().map {
    BylineEntity.Contributor(it.name, it.role, it.image?.toEntity(), it.link?.toEntity())
})

/**
 * The icon is named as the weather service names it, in any case and with or without separators
 * ("sunny-intervals", "SunnyIntervals"); an unknown name shows no icon.
 */
private fun String.toWeatherIcon(): WeatherIcon {
    // Only letters survive, so digits, spaces, hyphens and underscores are all dropped before
    // matching.
    val name = filter { it.isLetter() }
    // Searches WeatherIcon's nested classes by reflection and reads the static INSTANCE field that
    // a Kotlin object exposes. The first case-insensitive name match wins, and a null or
    // non-WeatherIcon value falls back to NotAvailable. Renaming a WeatherIcon object changes
    // which service names it accepts.
    return WeatherIcon::class.java.declaredClasses.firstOrNull { it.simpleName.equals(name, ignoreCase = true) }
        ?.getField("INSTANCE")?.get(null) as? WeatherIcon ?: WeatherIcon.NotAvailable
}

@file:JvmName("ContentItemExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.CallToActionBanner
import uk.co.quarator.chrysalis.abl.model.Carousel
import uk.co.quarator.chrysalis.abl.model.ChipList
import uk.co.quarator.chrysalis.abl.model.ContentItem
import uk.co.quarator.chrysalis.abl.model.ContentList
import uk.co.quarator.chrysalis.abl.model.Copyright
import uk.co.quarator.chrysalis.abl.model.DailyBriefingPromo
import uk.co.quarator.chrysalis.abl.model.Headline
import uk.co.quarator.chrysalis.abl.model.Image
import uk.co.quarator.chrysalis.abl.model.Media
import uk.co.quarator.chrysalis.abl.model.OverviewHeadlineCard
import uk.co.quarator.chrysalis.abl.model.OverviewImageCard
import uk.co.quarator.chrysalis.abl.model.OverviewTextCard
import uk.co.quarator.chrysalis.abl.model.PostHeading
import uk.co.quarator.chrysalis.abl.model.Quote
import uk.co.quarator.chrysalis.abl.model.RelatedTopic
import uk.co.quarator.chrysalis.abl.model.SectionHeader
import uk.co.quarator.chrysalis.abl.model.SectionTitle
import uk.co.quarator.chrysalis.abl.model.SocialEmbed
import uk.co.quarator.chrysalis.abl.model.StoryCover
import uk.co.quarator.chrysalis.abl.model.StoryPromo
import uk.co.quarator.chrysalis.abl.model.TextContainer
import uk.co.quarator.chrysalis.abl.model.TimestampByline
import uk.co.quarator.chrysalis.abl.model.VideoPackage
import uk.co.quarator.chrysalis.abl.model.VideoPortraitStory
import uk.co.quarator.chrysalis.abl.model.WeatherPromoSummary
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.UnsupportedContent

/**
 * Converts a [ContentItem] to an Entity class.
 */
fun ContentItem.toEntity(): Content = when (this) {
    is Carousel -> toEntity()
    is Copyright -> toEntity()
    is Headline -> toEntity()
    is Image -> toEntity()
    is Media -> toEntity()
    is PostHeading -> toEntity()
    is Quote -> toEntity()
    is RelatedTopic -> toEntity()
    is SectionHeader -> toEntity()
    is SectionTitle -> toEntity()
    is SocialEmbed -> toEntity()
    is StoryPromo -> toEntity()
    is WeatherPromoSummary -> toEntity()
    is OverviewHeadlineCard -> toEntity()
    is OverviewImageCard -> toEntity()
    is OverviewTextCard -> toEntity()
    is TextContainer -> toEntity()
    is ContentList -> toEntity()
    is CallToActionBanner -> toEntity()
    is VideoPackage -> toEntity()
    is VideoPortraitStory -> toEntity()
    is StoryCover -> toEntity()
    is DailyBriefingPromo -> toEntity()
    is ChipList -> toEntity()
    is TimestampByline -> toEntity()
    else -> UnsupportedContent
}

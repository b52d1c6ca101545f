/*
 * Turns a decoded response into its business model in one pass: map picks a branch by response
 * type and hands each item, link and tracker to a Mapping built for that call, whose only state is
 * the fail flag. Inside Mapping each builder returns its business value or null. A null travels
 * outward through `?: return null` until item returns null, and the top-level mapNotNull then
 * drops that item. The builders call one another: item recurses for carousel children, link and
 * presentation recurse for renderer links, and image, text, byline and promos reach link for
 * nested links. Exceptions come from unrecognised, or from Style.valueOf when constant names
 * differ.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import kotlinx.datetime.Instant
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Contributor
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.DailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.PostHeading
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Quote
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.RelatedTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionTitle
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryCover
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Timestamp
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TimestampByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicUpsell
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.VideoPackage
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.VideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.WebPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse as SchemaContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image as SchemaImage
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageSizingMethod as SchemaImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link as SchemaLink
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton as SchemaLinkButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse as SchemaResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text as SchemaText
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent as SchemaTrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker as SchemaTracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Billboard as SchemaBillboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Byline as SchemaByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CallToActionBanner as SchemaCallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Carousel as SchemaCarousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ChipList as SchemaChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CollectionHeader as SchemaCollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem as SchemaContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentList as SchemaContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Copyright as SchemaCopyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.DailyBriefingPromo as SchemaDailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Headline as SchemaHeadline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.HierarchicalCollection as SchemaHierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ImageContainer as SchemaImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Media as SchemaMedia
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.MediaMetadata as SchemaMediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.MediaSource as SchemaMediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.PostHeading as SchemaPostHeading
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Quote as SchemaQuote
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.RelatedTopic as SchemaRelatedTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionHeader as SchemaSectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionTitle as SchemaSectionTitle
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimpleCollection as SchemaSimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimplePromoGrid as SchemaSimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SocialEmbed as SchemaSocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryCover as SchemaStoryCover
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo as SchemaStoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TextContainer as SchemaTextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Timestamp as SchemaTimestamp
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TimestampByline as SchemaTimestampByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicButton as SchemaTopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicContainer as SchemaTopicContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicUpsell as SchemaTopicUpsell
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPackage as SchemaVideoPackage
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory as SchemaVideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.WeatherPromoSummary as SchemaWeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromImageCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromPaletteCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation as SchemaCoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation as SchemaGalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GridCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation as SchemaMultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.NoPaddingCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation as SchemaPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ScaledMotionCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation as SchemaSingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SwipePresentation as SchemaSwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation as SchemaVerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation as SchemaVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation as SchemaWebPresentation

/**
 * Maps an ABL response read from JSON (the schema) to the business items the app's mappers take.
 *
 * A value the business layer has no form for is unrecognised: a text container or media type, a
 * span emphasis or a link presentation it does not know, or a link with no destination. With
 * failOnUnrecognisedItems the whole response then fails with an UnrecognisedItemException;
 * without it the item holding the value is left out (an unknown span only drops that span). A
 * resolver response whose link can't be mapped fails either way, as it has nothing else to give.
 */
object StandardResponseMapper {

    /**
     * Creates a fresh Mapping for each call, so the flag lives only for this response, and
     * with(...) makes item, link and tracker callable unqualified. The when has no else branch, so
     * any new response subtype needs a branch here before this compiles.
     */
    fun map(response: BaseResponse, failOnUnrecognisedItems: Boolean): StandardResponseModel =
        with(Mapping(failOnUnrecognisedItems)) {
            // Top-level items go through mapNotNull, so an item that can't be mapped is dropped
            // alone while its neighbours stay. Example with the flag off: items headline, text
            // container of type "table", quote give headline, quote. Metadata is passed on as it
            // is, and trackers always map.
            when (response) {
                is SchemaContentResponse -> ContentResponse(
                    response.items.mapNotNull { item(it) },
                    response.metadata,
                    response.trackers.map { tracker(it) }
                )
                is SchemaResolverResponse -> ResolverResponse(
                    link(response.resolvedLink)
                        ?: throw UnrecognisedItemException("Resolved link can't be mapped: ${response.resolvedLink}")
                )
            }
        }

    /**
     * Holds nothing but the flag, which the builders read only through unrecognised; each map call
     * makes its own instance.
     */
    private class Mapping(private val failOnUnrecognisedItems: Boolean) {

        /**
         * Returns Nothing?, which fits any nullable return type, so `return unrecognised(...)`
         * works in every builder: it throws when the flag is set and otherwise yields null for the
         * caller to drop.
         */
        private fun unrecognised(what: String): Nothing? =
            if (failOnUnrecognisedItems) throw UnrecognisedItemException(what) else null

        /**
         * Maps one item by its concrete schema type, returning null when any required part can't
         * be mapped. Example: take a Billboard with three promos whose second promo's link has no
         * destination. With the flag off this gives null and the whole Billboard is dropped; with
         * it on, it throws.
         */
        fun item(item: SchemaContentItem): ContentItem? {
            // A `return null` inside the map or let lambdas below leaves item itself, because
            // those functions are inline. So one failed child discards the whole enclosing item, a
            // carousel included, rather than just that child. The when has no else, so every
            // schema item type needs a branch.
            return when (item) {
                is SchemaBillboard -> Billboard(storyPromos(item.items) ?: return null)
                is SchemaByline -> byline(item)
                is SchemaCallToActionBanner -> CallToActionBanner(item.title, item.subtitle, item.buttons.map { linkButton(it) ?: return null })
                is SchemaCarousel -> Carousel(item.items.map { item(it) ?: return null }, item.trackedEvents.map { trackedEvent(it) })
                is SchemaChipList -> ChipList(item.items.map { linkButton(it) ?: return null })
                is SchemaCollectionHeader -> CollectionHeader(item.text, item.subtitle, item.link?.let { link(it) ?: return null })
                is SchemaContentList -> ContentList(
                    item.listItems.map { text(it) },
                    when (item.ordering) {
                        // Enums are converted branch by branch with no else, so a new schema
                        // ordering won't compile until it gets a business counterpart here.
                        SchemaContentList.Ordering.ORDERED -> ContentList.Ordering.ORDERED
                        SchemaContentList.Ordering.UNORDERED -> ContentList.Ordering.UNORDERED
                    }
                )
                is SchemaCopyright -> Copyright(Instant.fromEpochMilliseconds(item.lastUpdated))
                is SchemaDailyBriefingPromo -> DailyBriefingPromo(item.title, item.subtitle, link(item.link) ?: return null)
                is SchemaHeadline -> Headline(item.text)
                is SchemaHierarchicalCollection -> HierarchicalCollection(storyPromos(item.items) ?: return null)
                is SchemaImageContainer -> ImageContainer(image(item.image) ?: return null)
                is SchemaMedia -> Media(
                    mediaSource(item.source) ?: return null,
                    item.image?.let { image(it) ?: return null },
                    item.metadata?.let { mediaMetadata(it) }
                )
                is SchemaPostHeading -> PostHeading(item.title, item.subtitle)
                is SchemaQuote -> Quote(item.text, item.source)
                is SchemaRelatedTopic -> RelatedTopic(item.text, item.link?.let { link(it) ?: return null })
                is SchemaSectionHeader -> SectionHeader(item.text, item.link?.let { link(it) ?: return null })
                is SchemaSectionTitle -> SectionTitle(
                    when (item.section) {
                        // Same exhaustive conversion as for ordering: a new schema section value
                        // must be added here and in the business SectionTitle.Section.
                        SchemaSectionTitle.Section.STORY -> SectionTitle.Section.STORY
                        SchemaSectionTitle.Section.TOPIC -> SectionTitle.Section.TOPIC
                    }
                )
                is SchemaSimpleCollection -> SimpleCollection(storyPromos(item.items) ?: return null)
                is SchemaSimplePromoGrid -> SimplePromoGrid(storyPromos(item.items) ?: return null)
                is SchemaSocialEmbed -> SocialEmbed(item.platform, item.url, item.id)
                is SchemaStoryCover -> StoryCover(
                    image(item.image) ?: return null,
                    Headline(item.headline.text),
                    text(item.summary),
                    link(item.link) ?: return null
                )
                is SchemaStoryPromo -> storyPromo(item)
                is SchemaTextContainer -> TextContainer(
                    text(item.text),
                    when (item.containerType) {
                        "body" -> TextContainer.ContainerType.BODY
                        "crosshead" -> TextContainer.ContainerType.CROSSHEAD
                        else -> return unrecognised("Text container type ${item.containerType}")
                    }
                )
                is SchemaTimestamp -> Timestamp(
                    Instant.fromEpochMilliseconds(item.firstPublished),
                    Instant.fromEpochMilliseconds(item.lastPublished)
                )
                is SchemaTimestampByline -> TimestampByline(
                    item.byline?.let { byline(it) ?: return null },
                    item.languageCode,
                    Instant.fromEpochMilliseconds(item.lastUpdated)
                )
                is SchemaTopicButton -> TopicButton(item.text, link(item.link) ?: return null)
                is SchemaTopicContainer -> TopicContainer(item.text, item.link?.let { link(it) ?: return null })
                is SchemaTopicUpsell -> TopicUpsell(item.heading, item.body, linkButton(item.button) ?: return null)
                is SchemaVideoPackage -> VideoPackage(
                    link(item.link) ?: return null,
                    item.stories.map { videoPortraitStory(it) ?: return null },
                    item.languageCode
                )
                is SchemaVideoPortraitStory -> videoPortraitStory(item)
                is SchemaWeatherPromoSummary -> WeatherPromoSummary(
                    item.period,
                    WeatherPromoSummary.Location(item.location.name, item.location.isCurrentLocation),
                    with(item.forecast) {
                        // Forecast fields are passed by position inside with(item.forecast), so
                        // their order must follow the business Forecast constructor; swapping
                        // highCelsius and lowCelsius would still compile.
                        WeatherPromoSummary.Forecast(description, highCelsius, lowCelsius, icon, nighttimeLayout)
                    }
                )
            }
        }

        /**
         * All or nothing: the first promo that maps to null makes the whole list null, and the
         * callers then drop their collection. An empty list maps to an empty list.
         */
        private fun storyPromos(promos: List<SchemaStoryPromo>): List<StoryPromo>? =
            promos.map { storyPromo(it) ?: return null }

        /**
         * Null when the promo's link, its topic's link or its image can't be mapped. The inner
         * `return null` in the nested let leaves storyPromo, so a bad topic link drops the promo,
         * not just the topic.
         */
        private fun storyPromo(promo: SchemaStoryPromo): StoryPromo? {
            // Style is converted by constant name with valueOf, which throws
            // IllegalArgumentException, whatever the flag, if the business StoryPromo.Style has no
            // constant of that name. Badges stay null when the schema has none rather than
            // becoming an empty list.
            return StoryPromo(
                promo.text,
                link(promo.link) ?: return null,
                promo.subText,
                promo.topic?.let { Topic(it.text, it.link?.let { link -> link(link) ?: return null }) },
                promo.image?.let { image(it) ?: return null },
                promo.badges?.map { Badge(it.style, it.text) },
                promo.style?.let { StoryPromo.Style.valueOf(it.name) },
                promo.languageCode,
                promo.updated
            )
        }

        /**
         * Null only when a contributor's image or link can't be mapped. Then the whole byline
         * goes, and a TimestampByline holding it is dropped too through its `?: return null`.
         */
        private fun byline(byline: SchemaByline): Byline? {
            // Absent contributors stay null instead of becoming an empty list; name, role and
            // location are passed on as they are.
            return Byline(
                byline.contributors?.map { contributor ->
                    Contributor(
                        contributor.name,
                        contributor.role,
                        contributor.location,
                        contributor.image?.let { image(it) ?: return null },
                        contributor.link?.let { link(it) ?: return null }
                    )
                }
            )
        }

        /**
         * Shared by standalone VideoPortraitStory items and by VideoPackage stories; inside a
         * package, one story returning null drops the whole package.
         */
        private fun videoPortraitStory(story: SchemaVideoPortraitStory): VideoPortraitStory? {
            // The source is required, so an unknown media type drops the story, as does an image
            // whose link can't be mapped; metadata never fails.
            return VideoPortraitStory(
                mediaSource(story.source) ?: return null,
                story.image?.let { image(it) ?: return null },
                story.metadata?.let { mediaMetadata(it) }
            )
        }

        /**
         * Matches the type string exactly, so "Video" or "VIDEO" is as unrecognised as an unknown
         * type; id and duration are passed on as they are.
         */
        private fun mediaSource(source: SchemaMediaSource): MediaSource? {
            return MediaSource(
                source.id,
                when (source.type) {
                    "video" -> MediaSource.Type.VIDEO
                    "audio" -> MediaSource.Type.AUDIO
                    else -> return unrecognised("Media type ${source.type}")
                },
                source.duration
            )
        }

        /**
         * Never returns null: only the styled caption is converted, and text drops bad spans one
         * by one instead of failing.
         */
        private fun mediaMetadata(metadata: SchemaMediaMetadata) = MediaMetadata(
            metadata.title,
            metadata.producer,
            metadata.guidanceMessage,
            metadata.caption,
            metadata.captionWithStyle?.let { text(it) }
        )

        /**
         * Null only when the image's own link can't be mapped; the source and metadata always
         * convert, with bad caption spans dropped individually by text.
         */
        private fun image(image: SchemaImage): Image? {
            return Image(
                Image.Source(
                    image.source.url,
                    when (val method = image.source.sizingMethod) {
                        is SchemaImageSizingMethod.SpecificWidths -> ImageSizingMethod.SpecificWidths(method.widthToken, method.widths)
                        is SchemaImageSizingMethod.Legacy -> ImageSizingMethod.Legacy(method.supportedWidths)
                        // NoWidth is an object, matched by equality without is. With no else
                        // branch, a new schema sizing method needs a branch here before this
                        // compiles.
                        SchemaImageSizingMethod.NoWidth -> ImageSizingMethod.NoWidth
                    },
                    image.source.aspectRatio
                ),
                image.link?.let { link(it) ?: return null },
                image.metadata?.let {
                    // The inner lambda names its parameter caption because it already stands for
                    // the metadata.
                    Image.Metadata(it.altText, it.caption, it.captionWithStyle?.let { caption -> text(caption) }, it.copyrightText)
                }
            )
        }

        /**
         * Always returns a Text, and bad spans are dropped one at a time by mapNotNull. Example
         * with the flag off: spans bold, "underline" and a link span whose link has no destination
         * keep only Bold; with the flag on, the "underline" span throws first. Span indices and
         * lengths are passed on without checking them against the string.
         */
        fun text(text: SchemaText) = Text(
            text.text,
            text.spans.mapNotNull { span ->
                when (span) {
                    is SchemaText.EmphasisSpan -> when (span.attribute) {
                        "bold" -> Text.Span.Bold(span.startIndex, span.length)
                        "italic" -> Text.Span.Italic(span.startIndex, span.length)
                        else -> unrecognised("Span emphasis ${span.attribute}")
                    }
                    is SchemaText.LinkSpan -> link(span.link)?.let { Text.Span.LinkSpan(it, span.startIndex, span.length) }
                }
            }
        )

        /**
         * Null when the button's link can't be mapped, which makes a chip list, banner or upsell
         * holding the button drop as a whole.
         */
        private fun linkButton(button: SchemaLinkButton): LinkButton? {
            return LinkButton(button.title, link(button.link) ?: return null)
        }

        /**
         * The first destination is the link's; one with no destination, or with a presentation
         * that is not a link's, is unrecognised.
         */
        fun link(link: SchemaLink): Link? {
            // Any destinations after the first are ignored; an empty list goes to unrecognised.
            val destination = link.destinations.firstOrNull() ?: return unrecognised("Link with no destination")
            // presentation has already applied the flag, so a null here needs no second
            // unrecognised call and just drops the link.
            val presentation = presentation(destination.presentation) ?: return null
            // Trackers come from the link, not from the chosen destination.
            return Link(destination.url, destination.url, presentation, link.trackers.map { tracker(it) })
        }

        /**
         * Returns null only for a carousel presentation with the flag off, or for a
         * multiple-renderer presentation with a renderer link that can't be mapped. The when has
         * no else, so each new schema presentation must be listed here.
         */
        private fun presentation(presentation: SchemaPresentation): Presentation? {
            return when (presentation) {
                is SchemaSingleRendererPresentation -> SingleRendererPresentation(presentation.canShare)
                is SchemaMultipleRendererPresentation ->
                    MultipleRendererPresentation(presentation.canShare, presentation.rendererLinks.map { link(it) ?: return null })
                is SchemaSwipePresentation -> SwipePresentation(presentation.extrasId, presentation.swipeItemId)
                is SchemaVerticalVideoPresentation -> VerticalVideoPresentation(presentation.focusedItemIndex)
                // Data objects are single instances, so these branches match by equality and need
                // no is.
                SchemaVideoPresentation -> VideoPresentation
                is SchemaGalleryPresentation -> GalleryPresentation(presentation.itemId)
                SchemaCoverPresentation -> CoverPresentation
                is SchemaWebPresentation -> WebPresentation(presentation.contentSource)
                // These carousel presentations are not turned into any business presentation here,
                // so they go to unrecognised; the simple name only feeds the message.
                NoPaddingCarouselPresentation,
                is ColourFromImageCarouselPresentation,
                is ColourFromPaletteCarouselPresentation,
                ScaledMotionCarouselPresentation,
                is GridCarouselPresentation -> unrecognised("Link presentation ${presentation::class.simpleName}")
            }
        }

        /**
         * Passes type and payload straight through and never returns null, so trackers never cause
         * anything to drop.
         */
        fun tracker(tracker: SchemaTracker) = Tracker(tracker.type, tracker.payload)

        /**
         * Never fails: each event's trackers map one to one.
         */
        private fun trackedEvent(event: SchemaTrackedEvent) = TrackedEvent(event.type, event.trackers.map { tracker(it) })
    }
}

/*
 * Dispatches each business-layer content item to the presentation mapper for its concrete type and
 * returns the list of renderer Content that mapper produces. The caller works out three layout
 * flags from the item's position in its list (see ContentItemMapperUtil) and passes them in, with
 * an optional error callback; each branch forwards only the flags its mapper takes. A fresh item
 * mapper is built on every call, and all of them share the one MappingContext held here, so
 * nothing carries over between items except what that context holds. Types with no mapper yield an
 * empty list and so add nothing to the rendered output.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.DailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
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
import uk.co.quarator.nswapps.presmapping.appcore.items.BillboardMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.BylineMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.CallToActionMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.CarouselMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.CopyrightMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.HeadlineMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.HierarchicalAndSimpleCollectionMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.ImageContainerMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.MediaMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.RichTextListMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.SectionHeaderMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.TextContainerMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.TimestampContainerMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.TopicContainerMapper
import uk.co.quarator.nswapps.presmapping.appcore.items.WeatherSliceMapper

class ContentItemMapper(private val mappingContext: MappingContext) {

    /**
     * The when is the function's result and has no else branch, so the compiler requires it to
     * cover every ContentItem subtype, and adding a subtype fails to compile until a branch is
     * added here. isFirstItem reaches Billboard, Headline and the three collection types;
     * previousItemIsHeader reaches Carousel and the collections; hasFirstDivider reaches only
     * SimpleCollection and SimplePromoGrid, not HierarchicalCollection. For example, a
     * SimpleCollection at index 3 that follows a Headline gets isFirstItem false,
     * previousItemIsHeader false and hasFirstDivider true. onError may be null, and every branch
     * except Media ignores it.
     */
    fun map(input: ContentItem,
            isFirstItem: Boolean,
            previousItemIsHeader: Boolean,
            hasFirstDivider: Boolean,
            onError: ((String) -> Unit)?): List<uk.co.quarator.appcore.renderer.shared.datatypes.Content> =
            when (input) {
                is Billboard -> BillboardMapper(mappingContext).map(input, isFirstItem)
                is Byline -> BylineMapper(mappingContext).map(input)
                is CallToActionBanner -> CallToActionMapper(mappingContext).map(input)
                is Carousel -> CarouselMapper(mappingContext).map(input, previousItemIsHeader)
                is ChipList -> emptyList() // Not supported
                is CollectionHeader -> SectionHeaderMapper(mappingContext).map(input)
                is ContentList -> RichTextListMapper(mappingContext).map(input)
                is Copyright -> CopyrightMapper().map(input)
                is DailyBriefingPromo -> emptyList() // Not supported
                is Headline -> HeadlineMapper().map(input, isFirstItem)
                is HierarchicalCollection ->
                    HierarchicalAndSimpleCollectionMapper(mappingContext)
                            .map(input, isFirstItem, previousItemIsHeader)
                is ImageContainer -> ImageContainerMapper(mappingContext).map(input)
                is Media -> @Suppress("MoveLambdaOutsideParentheses")
                // Media is the only branch that consumes onError, and it forwards the callback as
                // is, including null, so any reporting of media mapping problems depends on what
                // MediaMapper does with it; the annotation above applies only to this branch
                // expression and silences an IDE hint about lambda placement.
                MediaMapper(mappingContext).map(input, onError)
                is PostHeading -> emptyList() // Not supported
                is Quote -> emptyList() // Not supported
                is RelatedTopic -> emptyList() // Not supported
                is SectionHeader -> emptyList() // Not supported
                is SectionTitle -> emptyList() // Not supported
                is SimpleCollection ->
                    HierarchicalAndSimpleCollectionMapper(mappingContext)
                            .map(input, isFirstItem, previousItemIsHeader, hasFirstDivider)
                is SimplePromoGrid ->
                    HierarchicalAndSimpleCollectionMapper(mappingContext)
                            .map(input, isFirstItem, previousItemIsHeader, hasFirstDivider)
                is SocialEmbed -> emptyList() // Not supported
                is StoryCover -> emptyList() // Not supported
                is StoryPromo -> emptyList() // Not supported
                is TextContainer -> TextContainerMapper(mappingContext).map(input)
                is Timestamp -> TimestampContainerMapper(mappingContext).map(input)
                is TimestampByline -> emptyList() // Not supported
                is TopicButton -> emptyList() // Not supported
                is TopicContainer -> TopicContainerMapper(mappingContext).map(input)
                is TopicUpsell -> emptyList() // Not supported
                is VideoPackage -> emptyList() // Not supported
                is VideoPortraitStory -> emptyList() // Not supported
                is WeatherPromoSummary -> WeatherSliceMapper(mappingContext).map(input)
            }
}

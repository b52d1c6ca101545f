/*
 * Maps three collection item kinds (hierarchical, simple and simple grid) to one
 * PromoCollectionData each. The three public map overloads differ only in the collection type they
 * pass, and the simple and grid types also carry whether the first divider is shown. All three
 * overloads call mapPromoCollection. That method converts every StoryPromo into a FullPromoData
 * through the mappers on the shared MappingContext and chooses the top spacing from the item's
 * position.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class HierarchicalAndSimpleCollectionMapper(private val mappingContext: MappingContext) {

    /**
     * Hierarchical collections take no divider flag, unlike the other two overloads.
     */
    fun map(
        input: HierarchicalCollection,
        isFirstItem: Boolean,
        previousItemIsHeader: Boolean
    ): List<Content> =
        mapPromoCollection(
            storyPromos = input.items,
            type = PromoCollectionData.Type.Hierarchical,
            hasContentItemJustBeenLoaded = isFirstItem,
            previousItemIsHeader
        )

    fun map(
        input: SimpleCollection,
        isFirstItem: Boolean,
        previousItemIsHeader: Boolean,
        hasFirstDivider: Boolean
    ): List<Content> =
        mapPromoCollection(
            storyPromos = input.items,
            type = PromoCollectionData.Type.Simple(includesFirstDivider = hasFirstDivider),
            hasContentItemJustBeenLoaded = isFirstItem,
            previousIsHeader = previousItemIsHeader
        )

    fun map(
        input: SimplePromoGrid,
        isFirstItem: Boolean,
        previousItemIsHeader: Boolean,
        hasFirstDivider: Boolean
    ): List<Content> =
        mapPromoCollection(
            storyPromos = input.items,
            type = PromoCollectionData.Type.SimpleGrid(includesFirstDivider = hasFirstDivider),
            hasContentItemJustBeenLoaded = isFirstItem,
            previousItemIsHeader
        )

    /**
     * An empty promo list still yields a one-element list holding a collection with no promos.
     * Badges are read twice per promo, once for the title badge and once for the media type. The
     * topic goes through mapOptional, and the subtext becomes the description.
     */
    private fun mapPromoCollection(
        storyPromos: List<StoryPromo>,
        type: PromoCollectionData.Type,
        hasContentItemJustBeenLoaded: Boolean,
        previousIsHeader: Boolean
    ): List<Content> = PromoCollectionData(
        type = type,
        promos = storyPromos.map { promo ->
            FullPromoData(
                title = promo.text,
                link = mappingContext.linkMapper().map(promo.link),
                topic = mappingContext.topicMapper().mapOptional(promo.topic),
                titleBadge = mappingContext.badgesMapper().mapToTitleBadge(promo.badges),
                mediaType = mappingContext.badgesMapper().mapToMediaType(promo.badges),
                image = mappingContext.imageMapper().mapToPromoImage(promo.image),
                description = promo.subText,
                timestamp = mappingContext.timestampMapper().buildTimestampFromStoryPromo(promo)
            )
        },
        topSpacing = if (previousIsHeader) {
            // Following a header takes priority over being first: isFirstItem true with
            // previousIsHeader true still gives None.
            TopSpacingAdjustable.None
        } else {
            // When the item does not follow a header, the first item gets DoubledTheme and later
            // ones get Theme.
            if (hasContentItemJustBeenLoaded) TopSpacingAdjustable.DoubledTheme else TopSpacingAdjustable.Theme
        },
        bottomOuterSpacing = Spacing.Theme,
        colourMode = ColourMode.System
    )
        .let { listOf(it) }
}

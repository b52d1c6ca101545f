/*
 * Turns a billboard content item into one promo component by taking only its first story promo and
 * filling its link, image, badge and topic through helper mappers held in the shared mapping
 * context. Whether the billboard is the first item on screen sets both the horizontal spacing and
 * the top spacing, while the bottom spacing stays at the theme value. An empty billboard either
 * throws, gives a not-supported placeholder or gives nothing, depending on the context's flags.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardHorizontalSpacing
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMappingException

class BillboardMapper(
    private val mappingContext: MappingContext
) {
    private fun mapHorizontalSpacing(isFirstItem: Boolean) : BillboardHorizontalSpacing {
        return when(isFirstItem) {
            true -> BillboardHorizontalSpacing.DefaultAndExpandedNone
            false -> BillboardHorizontalSpacing.DefaultNoneExpandedTheme
        }
    }

    private fun mapSpacing(isFirstItem: Boolean) : Spacing {
        return if (isFirstItem) {
            Spacing.None
        } else {
            Spacing.Theme
        }
    }


    /**
     * Image and topic go through the optional variants of their mappers, while the link uses the
     * plain map.
     */
    private fun mapStoryPromo(storyPromoFromContentItem: StoryPromo, isFirstItem: Boolean) =
        BillboardPromoData(
            storyPromoFromContentItem.text,
            mappingContext.linkMapper().map(storyPromoFromContentItem.link),
            mappingContext.imageMapper().mapToBillboardImageOptional(storyPromoFromContentItem.image),
            storyPromoFromContentItem.subText,
            titleBadge = mappingContext.badgesMapper().mapToTitleBadge(storyPromoFromContentItem.badges),
            topic = mappingContext.topicMapper().mapOptional(storyPromoFromContentItem.topic),
            billboardHorizontalSpacing = mapHorizontalSpacing(isFirstItem),
            topOuterSpacing = mapSpacing(isFirstItem),
            bottomOuterSpacing = Spacing.Theme,
            billboardVignetteType = BillboardVignetteType.WithoutVignette
        )


    @Throws(ModelToAppCoreMappingException::class)
    fun map(contentItem: Billboard, isFirstItem : Boolean) : List<Content>{
        // The failure flag is checked before the placeholder flag, so when both are set an empty
        // billboard throws instead of showing the placeholder.
        if(contentItem.items.isEmpty()) {
            return if (mappingContext.failOnUnrecognisedItems) {
                throw ModelToAppCoreMappingException
            } else if (mappingContext.replaceNotSupportedWithTextData) {
                listOf(mappingContext.notSupportedItem(Billboard::class))
            } else {
                emptyList()
            }
        } else {
            // Any promos after the first are dropped, so this branch always returns exactly one
            // entry.
            return mutableListOf(mapStoryPromo(contentItem.items.first(), isFirstItem))
        }
    }
}

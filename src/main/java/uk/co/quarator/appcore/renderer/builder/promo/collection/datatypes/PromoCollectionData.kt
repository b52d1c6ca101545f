package uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes

import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * A collection of promos that the builders lay out by their number, the device and the font
 * scale, in the given colour mode, with the space above and below the collection.
 */
data class PromoCollectionData(
    val type: Type,
    val promos: List<FullPromoData>,
    val topSpacing: TopSpacingAdjustable,
    val bottomOuterSpacing: Spacing,
    val colourMode: ColourMode,
) : Content {
    /**
     * The space above the collection; the doubled theme spacing is the large spacing.
     */
    val topOuterSpacing: Spacing
        get() = when (topSpacing) {
            TopSpacingAdjustable.None -> Spacing.None
            TopSpacingAdjustable.Theme -> Spacing.Theme
            TopSpacingAdjustable.DoubledTheme -> Spacing.Large
        }

    /**
     * A hierarchical collection leads with a large promo; a simple one lists its promos, and a
     * simple grid sets them in rows. The simple kinds may open with a divider.
     */
    sealed interface Type {
        data object Hierarchical : Type

        data class Simple(val includesFirstDivider: Boolean) : Type

        data class SimpleGrid(val includesFirstDivider: Boolean) : Type
    }
}

/**
 * Everything a promo may show, from which the builders make the promo that its place in the
 * layout calls for.
 */
data class FullPromoData(
    val title: String,
    val link: AppCoreLink,
    val timestamp: LastUpdated?,
    val mediaType: MediaType?,
    val image: PromoImage?,
    val description: String?,
    val topic: Topic?,
    val titleBadge: TitleBadge?,
)

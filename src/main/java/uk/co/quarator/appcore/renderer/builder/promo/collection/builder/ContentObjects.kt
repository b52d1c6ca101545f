/*
 * Holds the shared building blocks that the collection builders assemble into layouts: divider
 * values, a base grid row, and lambdas with a FullPromoData receiver that each turn one promo's
 * fields into a fresh PromoData. Each promo shape has a standalone form, with Spacing.Theme before
 * it and horizontal expansion, and most shapes also have a grid-row form with no spacing and full
 * expansion. Builders reach these through with(ContentObjects), so the lambdas can be called like
 * extension functions on each promo.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder

import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

internal object ContentObjects {
    /**
     * Single shared instance, reused by every list that includes a divider; it has themed space
     * before it and none after.
     */
    val divider = DividerData(before = Spacing.Theme, after = Spacing.None)

    /**
     * Zero spacing on both sides, matching the grid-row promo variants, which also set no spacing.
     */
    val dividerInGridRow = DividerData(before = Spacing.None, after = Spacing.None)
    /**
     * Differs from dividerInGridRow only by the Empty divider style.
     */
    val spacerInGridRow = DividerData(before = Spacing.None, after = Spacing.None, style = DividerData.DividerStyle.Empty)

    /**
     * Built fresh on each call, starting with an empty item list; only the colour mode varies. The
     * four spacing arguments are passed by position, so their order must follow the GridRowData
     * constructor.
     */
    fun baseGridRow(colourMode: ColourMode) = GridRowData(
        emptyList(),
        Spacing.Theme,
        Spacing.None,
        Spacing.None,
        Spacing.Theme,
        colourMode
    )

    /**
     * The receiver makes image, title and the other bare names read from the promo this is called
     * on, and each call of promo.largePromo() builds a new PromoData. Large is the only type here
     * that takes the description and an isLinkEnabled flag, and that flag is true in this
     * standalone form.
     */
    val largePromo: FullPromoData.() -> PromoData = {
        val promoType = PromoType.Large(
            image = image,
            description = description,
            aboutTopic = topic,
            titleBadge = titleBadge,
            isLinkEnabled = true,
            behaviour = Behaviour.ExpandHorizontally
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.Theme,
            spacingAfter = Spacing.None
        )
    }

    /**
     * Grid-row form of largePromo: it takes the same fields, but isLinkEnabled is false, behaviour
     * is ExpandFully and both spacings are None.
     */
    val largePromoInGridRow: FullPromoData.() -> PromoData = {
        val promoType = PromoType.Large(
            image = image,
            description = description,
            aboutTopic = topic,
            titleBadge = titleBadge,
            isLinkEnabled = false,
            behaviour = Behaviour.ExpandFully
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.None,
            spacingAfter = Spacing.None
        )
    }

    /**
     * List promos take no image or description; only the topic, badge and behaviour go into the
     * type, while title, link, timestamp and media type go on PromoData, as in every variant.
     */
    val listPromo: FullPromoData.() -> PromoData = {
        val promoType = PromoType.List(
            aboutTopic = topic,
            titleBadge = titleBadge,
            behaviour = Behaviour.ExpandHorizontally
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.Theme,
            spacingAfter = Spacing.None
        )
    }

    /**
     * Differs from listPromo only by ExpandFully behaviour and no spacing before.
     */
    val listPromoInGridRow: FullPromoData.() -> PromoData = {
        val promoType = PromoType.List(
            aboutTopic = topic,
            titleBadge = titleBadge,
            behaviour = Behaviour.ExpandFully
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.None,
            spacingAfter = Spacing.None
        )
    }

    /**
     * Medium promos carry an image but no description; DefaultSCA11yBuilder maps every item
     * through this lambda.
     */
    val mediumPromo: FullPromoData.() -> PromoData = {
        val promoType = PromoType.Medium(
            image = image,
            aboutTopic = topic,
            titleBadge = titleBadge,
            behaviour = Behaviour.ExpandHorizontally
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.Theme,
            spacingAfter = Spacing.None
        )
    }

    /**
     * Grid-row counterpart of mediumPromo, with ExpandFully and no spacing on either side.
     */
    val mediumPromoInGridRow: FullPromoData.() -> PromoData = {
        val promoType = PromoType.Medium(
            image = image,
            aboutTopic = topic,
            titleBadge = titleBadge,
            behaviour = Behaviour.ExpandFully
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.None,
            spacingAfter = Spacing.None
        )
    }

    /**
     * Same fields as mediumPromo but with the Small type; DefaultSCBuilder places these between
     * dividers.
     */
    val smallPromo: FullPromoData.() -> PromoData = {
        val promoType = PromoType.Small(
            image = image,
            aboutTopic = topic,
            titleBadge = titleBadge,
            behaviour = Behaviour.ExpandHorizontally
        )
        PromoData(
            title = title,
            type = promoType,
            link = link,
            timestamp = timestamp,
            mediaType = mediaType,
            spacingBefore = Spacing.Theme,
            spacingAfter = Spacing.None
        )
    }
}

/*
 * Pins down how each promo collection builder arranges a list of promos by turning its output into
 * a compact string. One assertion can then check the order, promo sizes, dividers and grid rows at
 * once. promos titles each promo with its index, and describe turns each item into a letter plus
 * title, recursing into grid rows. The tests compare these strings for several promo counts. That
 * includes counts a builder does not accept, which give an empty string.
 */
package uk.co.quarator.appcore.renderer.builder

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.DefaultHCA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.DefaultHCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.hierarchical.ExpandedHCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple.DefaultSCBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simple.ExpandedSCA11yBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid.DefaultSGridBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.simplegrid.ExpandedSGridBuilder
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * The layouts the promo collection builders make of a number of promos: L large, M medium, S small,
 * T list (text) promos with their index, | a divider, _ an empty grid cell, [..] a grid row.
 */
class PromoCollectionBuildersTest {
    /**
     * The title is the index, so the string shows where each input ended up; the six fields after
     * the link are null.
     */
    private fun promos(count: Int) = (0 until count).map {
        FullPromoData("$it", Link(listOf(Payload("url", "/news/$it"))), null, null, null, null, null, null)
    }

    /**
     * Any other content type prints as ?, so an unexpected item makes the string fail to match
     * instead of vanishing.
     */
    private fun describe(content: List<Content>): String = content.joinToString(" ") { item ->
        when (item) {
            is GridRowData -> "[${describe(item.contents)}]"
            is DividerData -> if (item.style == DividerData.DividerStyle.Empty) "_" else "|"
            is PromoData -> when (item.type) {
                is PromoType.Large -> "L"
                is PromoType.Medium -> "M"
                is PromoType.Small -> "S"
                is PromoType.List -> "T"
                is PromoType.Image -> "I"
            } + item.title
            else -> "?"
        }
    }

    @Test
    fun hierarchicalCollectionsLeadWithALargePromo() {
        // On a phone, 4 promos give a large lead and three smalls with a divider before each. 11
        // promos give the lead, two rows of medium pairs, four smalls and two list promos. Counts
        // of 2 and 14 give nothing.
        val phone = { n: Int -> describe(with(DefaultHCBuilder) { promos(n).buildDefaultHCCollection(ColourMode.Light) }) }
        assertEquals("L0 | S1 | S2 | S3", phone(4))
        assertEquals("L0 [M1 M2] [M3 M4] | S5 | S6 | S7 | S8 | T9 | T10", phone(11))
        assertEquals("", phone(2))
        assertEquals("", phone(14))

        // The accessible variant lists the lead and eight mediums with no dividers or rows. The
        // rest follow as list promos, each after a divider.
        val accessible = describe(with(DefaultHCA11yBuilder) { promos(12).buildDefaultHCA11yCollection() })
        assertEquals("L0 M1 M2 M3 M4 M5 M6 M7 M8 | T9 | T10 | T11", accessible)

        // On a tablet, 10 promos give the lead, two rows of three mediums, a row of three dividers
        // and a row of three list promos.
        val tablet = describe(with(ExpandedHCBuilder) { promos(10).buildExpandedHCCollection(ColourMode.Dark) })
        assertEquals("L0 [M1 M2 M3] [M4 M5 M6] [| | |] [T7 T8 T9]", tablet)
    }

    @Test
    fun simpleCollectionsListTheirPromosOrSetThemInRows() {
        // When the flag is true, a divider also comes before the first promo. Six promos give
        // nothing.
        assertEquals("| S0 | S1 | S2", describe(with(DefaultSCBuilder) { promos(3).buildDefaultSCCollection(true) }))
        assertEquals("S0 | S1", describe(with(DefaultSCBuilder) { promos(2).buildDefaultSCCollection(false) }))
        assertEquals("", describe(with(DefaultSCBuilder) { promos(6).buildDefaultSCCollection(false) }))
        // The expanded accessible simple builder puts promos in rows of two and fills the last row
        // with an empty cell.
        assertEquals("[M0 M1] [M2 _]", describe(with(ExpandedSCA11yBuilder) { promos(3).buildExpandedSCA11yCollection(ColourMode.Light) }))

        assertEquals("S0 | S1 | S2", describe(with(DefaultSGridBuilder) { promos(3).buildDefaultSGridCollection(false) }))
        // With no promos and the flag true, only the leading divider is left.
        assertEquals("|", describe(with(DefaultSGridBuilder) { promos(0).buildDefaultSGridCollection(true) }))
        // Nine promos fill rows of four, and the last row is padded with three empty cells. Every
        // item carries the colour mode that was passed in.
        val grid = with(ExpandedSGridBuilder) { promos(9).buildExpandedSGridCollection(ColourMode.Dark) }
        assertEquals("[M0 M1 M2 M3] [M4 M5 M6 M7] [M8 _ _ _]", describe(grid))
        assertEquals(listOf(ColourMode.Dark), grid.map { it.colourMode }.distinct())
    }

    @Test
    fun promosInAGridRowFillTheirCellWithoutSpacing() {
        val promo = promos(1).single()
        val standalone = with(ContentObjects) { promo.largePromo() }
        val inRow = with(ContentObjects) { promo.largePromoInGridRow() }
        // A standalone large promo takes theme spacing before it, stretches horizontally and keeps
        // its link. Inside a grid row it has no spacing, fills its cell fully and has its own link
        // turned off.
        assertEquals(Spacing.Theme to Spacing.None, standalone.spacingBefore to standalone.spacingAfter)
        assertEquals(Spacing.None to Spacing.None, inRow.spacingBefore to inRow.spacingAfter)
        assertEquals(Behaviour.ExpandHorizontally, standalone.type.behaviour)
        assertEquals(Behaviour.ExpandFully, inRow.type.behaviour)
        assertEquals(listOf(true, false), listOf(standalone, inRow).map { (it.type as PromoType.Large).isLinkEnabled })
    }
}

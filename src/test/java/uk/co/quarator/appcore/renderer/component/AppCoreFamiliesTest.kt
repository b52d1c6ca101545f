/*
 * Composes content data through a renderer that pairs each data class with its plugin, then checks
 * the page's texts, its tagged nodes and the link events that taps record. page wraps the given
 * items in the renderer's theme inside one Column and draws them in argument order. link and
 * collection build the data the tests feed it. Screen width and font scale are changed through
 * Robolectric's environment within a test, and each check reads a page composed after the change.
 * The last test calls the timestamp formatting directly, with a fixed clock and time zone.
 */
package uk.co.quarator.appcore.renderer.component

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsActions
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.appcore.renderer.ComposeCheck
import uk.co.quarator.appcore.renderer.RecordingRenderer
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.ContentObjects
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.SimpleCollectionDividedPreview
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.SimpleGridSystemModePreview
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPreviewData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType
import uk.co.quarator.appcore.renderer.component.ctabanner.CallToActionBannerPlugin
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.component.divider.DividerPlugin
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.section.header.SectionHeaderPlugin
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.component.topictag.TopicTagPlugin
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCoreFamiliesTest {
    /**
     * Keyed by data class, so a Content passed to page whose class has no entry here has no plugin
     * in this renderer. The renderer also keeps the events that taps raise, and the tap test reads
     * them back in order.
     */
    private val renderer = RecordingRenderer(
        PromoCollectionData::class to PromoCollectionBuilderPlugin(),
        PromoData::class to PromoPlugin(),
        DividerData::class to DividerPlugin(),
        BillboardPromoData::class to BillboardPromoPlugin(),
        SectionHeaderData::class to SectionHeaderPlugin(),
        TopicTagData::class to TopicTagPlugin(),
        CallToActionBannerData::class to CallToActionBannerPlugin(),
    )

    /**
     * Each call composes a fresh ComposeCheck, so a page built after a font scale or qualifier
     * change is drawn with that change. Items appear top to bottom in argument order.
     */
    private fun page(vararg items: Content) =
        ComposeCheck { renderer.appCoreTheme.Apply { Column { items.forEach { renderer.ComposableForData(it) } } } }

    private fun link(path: String) = Link(listOf(Payload("url", path)))

    /**
     * A Hierarchical collection of count promos, each titled Story i and linked to /news/i, with
     * every other promo field null. For example, collection(4) gives Story 0 to Story 3.
     */
    private fun collection(count: Int) = PromoCollectionData(
        PromoCollectionData.Type.Hierarchical,
        (0 until count).map { FullPromoData("Story $it", link("/news/$it"), null, null, null, null, null, null) },
        TopSpacingAdjustable.Theme,
        Spacing.Theme,
        ColourMode.Light,
    )

    @Test
    fun aPromoCollectionTakesItsAccessibleLayoutAboveTheFontScaleLimit() {
        val standard = page(collection(4))
        assertEquals((0..3).map { "Story $it" }, standard.texts())
        assertEquals(3, standard.tags().count { it == "Divider" })

        // At the default scale, four promos are expected with three dividers, one between each
        // neighbouring pair. After doubling the font scale, the same four titles must show in the
        // same order, but with no divider.
        RuntimeEnvironment.setFontScale(2f)
        val accessible = page(collection(4))
        assertEquals((0..3).map { "Story $it" }, accessible.texts())
        assertEquals(0, accessible.tags().count { it == "Divider" })
    }

    @Test
    fun aBillboardLaysItsTextOverTheImageOnWideScreens() {
        val billboard = BillboardPromoPreviewData.fullBillboardPromoData
        // At 400dp wide, the test expects the plain billboard layout with its call to action as
        // text, and no tablet layout. Each assertTrue passes the tag list as its message, so a
        // failure prints what was drawn.
        RuntimeEnvironment.setQualifiers("w400dp-h800dp")
        val phone = page(billboard).tags()
        assertTrue("$phone", "BillboardPromo" in phone && "BillboardPromoTablet" !in phone && "BillboardPromoCtaText" in phone)

        RuntimeEnvironment.setQualifiers("w900dp-h1200dp")
        val tablet = page(billboard).tags()
        assertTrue("$tablet", "BillboardPromoTablet" in tablet && "BillboardPromoTabletWithVignette" in tablet && "BillboardPromo" !in tablet)
        // A copy of the data without a vignette and with no call to action must switch to the
        // no-vignette tablet variant and drop the call to action button.
        val plain = page(billboard.copy(billboardVignetteType = BillboardVignetteType.WithoutVignette, cta = null)).tags()
        assertTrue("$plain", "BillboardPromoTabletWithoutVignette" in plain && "BillboardPromoCtaButton" !in plain)
    }

    @Test
    fun theGridAndDividedPreviewsDrawTheirPromosOnWideScreens() {
        // Both previews are drawn straight from their objects at tablet width rather than through
        // page. Each must show a text starting with its first promo headline.
        RuntimeEnvironment.setQualifiers("w900dp-h1200dp")
        val grid = ComposeCheck { renderer.appCoreTheme.Apply { SimpleGridSystemModePreview.renderContent() } }.texts()
        assertTrue("$grid", grid.any { it.startsWith("This is a promo headline 1.") })
        val divided = ComposeCheck { renderer.appCoreTheme.Apply { SimpleCollectionDividedPreview.renderContent() } }.texts()
        assertTrue("$divided", divided.any { it.startsWith("This is a promo headline 1.") })
    }

    @Test
    fun tapsOpenTheLinksOfTheirItems() {
        val topic = Topic("Politics", link("/news/politics"), "Politics topic")
        val promo = with(ContentObjects) {
            FullPromoData("Budget day", link("/news/budget"), null, null, null, null, topic, null).mediumPromo()
        }
        val items = page(
            promo,
            BillboardPromoPreviewData.fullBillboardPromoData,
            SectionHeaderData("Most read", link("/news/most-read"), "Updated hourly", Spacing.Theme, Spacing.Theme),
            SectionHeaderData("Also in the news", null, null, Spacing.Theme, Spacing.Theme),
            TopicTagData("Elections", TopicTagData.LinkData(link("/news/elections"), "open topic page"), Spacing.Theme, Spacing.Theme),
            CallToActionBannerData("Tell us", null, listOf(CTAButton("Start survey", link("/survey"))), Spacing.Theme, Spacing.Theme),
        )
        // Taps go by shown text or by tag. Each tap must raise exactly one event, because the
        // opened list is compared in tap order against six paths.
        items.click("Budget day")
        items.click("Topic")
        items.click("BillboardPromoCtaButton")
        items.click("SectionHeader")
        items.click("Elections")
        items.click("Start survey")
        // The cast expects every recorded event to be an OpenLinkEvent whose link is a Link with
        // exactly one payload. Any other event makes this line throw.
        val opened = renderer.events.map { ((it as OpenLinkEvent).link as Link).payloads.single().data }
        assertEquals(listOf("/news/budget", "/news/politics", "www.billboard.example", "/news/most-read", "/news/elections", "/survey"), opened)
        // The topic tag's click action must carry the description given in its LinkData as its
        // label.
        assertEquals("open topic page", items.node("Elections").config[SemanticsActions.OnClick].label)
        assertTrue("the promo shows its topic", items.node("Politics").boundsInRoot.width > 0f)
        // Walking from the unlinked header up through every ancestor, no node may offer a click
        // action.
        assertTrue(generateSequence(items.node("Also in the news")) { it.parent }.none { SemanticsActions.OnClick in it.config })
    }

    @Test
    fun timestampsReadRelativeToNowUntilTheLimitThenAsADate() {
        // Pinning the default zone to UTC keeps the absolute dates below the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val updated = LastUpdated(1_700_000_000_000, "en-GB")
        // The limit is 7 × 24 × 3,600,000 = 604,800,000 ms, which is seven days.
        val limit = LastUpdated.AbsoluteTimeData(7 * 24 * 3_600_000L, false)
        // at(h) is a clock reading h hours after the update, so each case below is a fixed
        // distance from it.
        val at = { hours: Long -> CurrentTime { updated.timestamp + hours * 3_600_000 } }
        assertEquals("2h ago", updated.toTimestamp(at(2), limit))
        assertEquals("2 hours ago", updated.toTimestampContentDescription(at(2), limit))
        assertEquals("1 day ago", updated.toTimestampContentDescription(at(30), limit))
        // 24 × 8 = 192 hours is eight days, past the seven-day limit, so the display switches to
        // day and month. With no clock at all, the description gives the full date with its year.
        // Thirty hours, above, reads as one whole day.
        assertEquals("14 Nov", updated.toTimestamp(at(24 * 8), limit))
        assertEquals("14 November 2023", updated.toTimestampContentDescription(null, limit))
        // At zero elapsed time, the text must not use the relative "ago" form.
        assertFalse(updated.toTimestamp(at(0), limit).contains("ago"))
    }
}

package uk.co.quarator.appcore.renderer.component

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import bbc.mobile.news.v3.R
import java.time.ZoneId
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.appcore.renderer.ComposeCheck
import uk.co.quarator.appcore.renderer.RecordingRenderer
import uk.co.quarator.appcore.renderer.TextItem
import uk.co.quarator.appcore.renderer.component.byline.BylinePlugin
import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData.ChevronPosition
import uk.co.quarator.appcore.renderer.component.carousel.CarouselCell
import uk.co.quarator.appcore.renderer.component.carousel.CarouselStandard
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.component.copyright.CopyrightPlugin
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.component.gridrow.GridRowPlugin
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.media.image.MediaPlugin
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData.Media.Playable.PlayableMediaTypeData
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePlugin
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.DialogData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.ForecastData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.mediaplayer.MediaPlayer
import uk.co.quarator.appcore.renderer.shared.mediaplayer.PlayerState
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * The 400dp width is what the carousel and grid-row figures below rely on; one test moves to a
 * tablet width partway through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class AppCoreCellsTest {
    /**
     * Every linked cell shares this one link, so the OpenLinkEvent sent by any of them compares
     * equal to the expected one.
     */
    private val link = Link(listOf(Payload("url", "/news/1")))

    private fun show(renderer: RecordingRenderer, data: Content) = ComposeCheck { SelectAppCoreTheme { renderer.ComposableForData(data) } }

    /**
     * A null chevron gives a contributor with no link data, and so nothing to tap.
     */
    private fun contributor(name: String, chevron: ChevronPosition?) = BylineData.Contributor(
        imageUrl = "https://images.example/{width}/$name.jpg",
        name = name,
        supportingText = "Editor, London",
        linkData = chevron?.let { BylineData.LinkData(link, "Read more", it) },
        testTag = "Writer $name",
    )

    @Test
    fun aBylineIsLaidOutByItsContributorsAndOpensTheirLinks() {
        val renderer = RecordingRenderer(BylineData::class to BylinePlugin())
        fun single(chevron: ChevronPosition?) =
            show(renderer, BylineData(BylineData.BylineFormat.SingleContributor(contributor("Jane Doe", chevron)), Spacing.Theme, Spacing.Theme))

        val inline = single(ChevronPosition.NameInline)
        assertTrue(inline.tags().containsAll(listOf("BylineContributorImage", "BylineSupportingText")))
        // With the chevron inline, the name and the chevron form one text joined by a no-break
        // space, and there is no separate trailing chevron node.
        assertTrue(inline.texts().contains("Jane Doe\u00A0\uFFFD"))
        assertFalse("BylineTrailingChevron" in inline.tags())
        // The tap climbs to the clickable container tagged SingleContributorByline and sends
        // exactly one OpenLinkEvent for the contributor's link.
        inline.click("SingleContributorByline")
        assertEquals(listOf(OpenLinkEvent(link)), renderer.events)

        val trailing = single(ChevronPosition.Trailing)
        assertTrue("BylineTrailingChevron" in trailing.tags() && "Jane Doe" in trailing.texts())
        val unlinked = single(null)
        // Without link data the container has no click action at all.
        assertNull(unlinked.node("SingleContributorByline").config.getOrNull(SemanticsActions.OnClick))
        assertFalse("BylineTrailingChevron" in unlinked.tags())

        renderer.events.clear()
        // The two separators go between contributors and before the last one. The collapsed text
        // joins each name with its supporting text using them. A tap expands it into one row per
        // contributor. A click on the first such row in tree order, the only one with a link,
        // sends that link.
        val several = BylineData.BylineFormat.MultipleContributors(
            listOf(contributor("Jane Doe", ChevronPosition.Trailing), contributor("John Roe", null)), ", ", " and ", "Writers", "Show each writer",
        )
        val multiple = show(renderer, BylineData(several, Spacing.Theme, Spacing.Theme))
        assertTrue(multiple.texts().contains("Jane Doe, Editor, London and John Roe, Editor, London"))
        assertFalse("SingleContributorByline" in multiple.tags())
        multiple.click("MultipleContributorsByline")
        assertEquals(2, multiple.tags().count { it == "SingleContributorByline" })
        multiple.click("SingleContributorByline")
        assertEquals(listOf(OpenLinkEvent(link)), renderer.events)
    }

    @Test
    fun theWeatherSliceAsksBeforeOpeningTheWeatherApp() {
        // The forecast's night flag is false by default and is set only for the night check
        // further down.
        val weatherLink = IntentLink(Payload("ShowDialogFirst", Intent(Intent.ACTION_VIEW)))
        val dialog = DialogData("Install the weather app?", "Visit the store.", "Open", "Cancel")
        fun slice(dialogData: DialogData?, night: Boolean = false) = WeatherSliceData(
            ForecastData("Sunny spells", "London", "27°", "17°", R.drawable.weathertype_3, "Today", night), weatherLink, dialogData, Spacing.Theme, Spacing.None,
        )
        val renderer = RecordingRenderer(WeatherSliceData::class to WeatherSlicePlugin())

        // On a phone with dialog data, a tap first sends a copy of the link whose payload is
        // OnInitialTap with no value, and shows the dialog. Choosing Open then sends the original
        // link and closes the dialog.
        val phone = show(renderer, slice(dialog))
        assertTrue(phone.texts().containsAll(listOf("London, Today", "27°", "17°", "Sunny spells")))
        phone.click("WeatherSlice")
        assertEquals(listOf(OpenLinkEvent(weatherLink.copy(payload = Payload("OnInitialTap", null)))), renderer.events)
        phone.click("Open")
        assertEquals(OpenLinkEvent(weatherLink), renderer.events.last())
        assertFalse("Install the weather app?" in phone.texts())

        renderer.events.clear()
        // Without dialog data a tap sends the link at once. At night the forecast leaves out the
        // high temperature.
        show(renderer, slice(null)).click("WeatherSlice")
        assertEquals(listOf(OpenLinkEvent(weatherLink)), renderer.events)
        assertFalse("27°" in show(renderer, slice(null, night = true)).texts())

        renderer.events.clear()
        // The new qualifiers apply to checks built after them. On a 900dp tablet the slice is
        // tagged WeatherSliceTablet, and a tap only opens the dialog without any event; Cancel
        // closes it, still with no event.
        RuntimeEnvironment.setQualifiers("w900dp-h1200dp")
        val tablet = show(renderer, slice(dialog))
        tablet.click("WeatherSliceTablet")
        assertTrue(renderer.events.isEmpty() && "Install the weather app?" in tablet.texts())
        tablet.click("Cancel")
        assertTrue(renderer.events.isEmpty() && "Install the weather app?" !in tablet.texts())
    }

    /**
     * Records each call by name and keeps the container passed to load, so tests can see whether
     * the player's view is still attached. Nothing here changes playerState, so it stays Stopped.
     */
    private class RecordingPlayer : MediaPlayer {
        val calls = mutableListOf<String>()
        var container: ViewGroup? = null
        override var playerState = PlayerState.Stopped

        override fun load(mediaContainer: ViewGroup, onPlaybackStopped: () -> Unit) {
            calls += "load"
            container = mediaContainer
        }

        override fun play() {
            calls += "play"
        }

        override fun stop() {
            calls += "stop"
        }

        override fun unload() {
            calls += "unload"
        }
    }

    @Test
    fun mediaPlaysInPlaceAndStillImagesOpenTheirLinks() {
        val player = RecordingPlayer()
        val image = MediaData.DisplayImage("https://images.example/{width}/a.jpg", listOf(320, 640), 16f / 9f, "A dog")
        val clip = MediaData.Media.Playable(
            PlayableMediaTypeData(PlayableMediaTypeData.PlayableMediaType.Video, "Play video"),
            MediaData.Media.Playable.Duration("2:30", "2 minutes 30 seconds"),
            "Contains flashing images",
            player,
        )
        val renderer = RecordingRenderer(MediaData::class to MediaPlugin())
        val playable = show(renderer, MediaData(clip, image, MediaData.Caption("A caption", emptyList()), Spacing.Theme, Spacing.None, Spacing.Theme))
        assertTrue(playable.texts().containsAll(listOf("2:30", "Contains flashing images", "A caption")))
        // The play button's description joins the media type label and the spoken duration, while
        // the visible text shows the short form.
        assertEquals(listOf("Play video, 2 minutes 30 seconds"), playable.node("MediaPlayButton").config.getOrNull(SemanticsProperties.ContentDescription))
        assertTrue(player.calls.isEmpty())
        // The player is untouched until the tap, which loads it into a container attached to the
        // window and then plays.
        playable.click("MediaPlayButton")
        assertEquals(listOf("load", "play"), player.calls.take(2))
        assertTrue(player.container!!.isAttachedToWindow)
        // Pausing the activity must stop the player and detach its container.
        playable.controller.pause()
        playable.idle()
        assertTrue("stop" in player.calls)
        assertFalse(player.container!!.isAttachedToWindow)

        val still = MediaData.Media.Static(link, "Photo agency", "Open the picture")
        val static = show(renderer, MediaData(still, image, null, Spacing.Theme, Spacing.None, Spacing.Theme))
        // For a still image, the description joins the image's alt text with the credit, and
        // tapping it sends its link.
        assertEquals(listOf("A dog, Photo agency"), static.node("StaticMediaImage").config.getOrNull(SemanticsProperties.ContentDescription))
        static.click("StaticMediaImage")
        assertEquals(listOf(OpenLinkEvent(link)), renderer.events)
    }

    @Test
    fun aNewImageInTheSameSlotHidesThePlayerOfTheOldOne() {
        val player = RecordingPlayer()
        val clip = MediaData.Media.Playable(PlayableMediaTypeData(PlayableMediaTypeData.PlayableMediaType.Video, "Play video"), null, null, player)
        fun media(name: String) =
            MediaData(clip, MediaData.DisplayImage("https://images.example/{width}/$name.jpg", listOf(320), 16f / 9f, name), null, Spacing.Theme, Spacing.None, Spacing.Theme)
        // Keeping the data in snapshot state lets the test swap the cell's content in place, as a
        // recomposition of the same slot.
        var data by mutableStateOf(media("a"))
        val renderer = RecordingRenderer(MediaData::class to MediaPlugin())
        val slot = ComposeCheck { SelectAppCoreTheme { renderer.ComposableForData(data) } }
        slot.click("MediaPlayButton")
        assertTrue(player.container!!.isAttachedToWindow)
        // Showing a different image in the same slot stops the old player and detaches its
        // container once the looper drains.
        data = media("b")
        slot.idle()
        assertTrue("stop" in player.calls)
        assertFalse(player.container!!.isAttachedToWindow)
    }

    @Test
    fun theCopyrightLineShowsTheYearInItsTimeZone() {
        val renderer = RecordingRenderer(CopyrightData::class to CopyrightPlugin())
        // The instant is half an hour before the year ends in UTC. In UTC it is still that year,
        // while Paris, an hour ahead in winter, is already in the next. So the line has to use the
        // zone it is given.
        val newYearsEve = Instant.parse("2024-12-31T23:30:00Z")
        fun line(zone: String) = show(renderer, CopyrightData(newYearsEve, Spacing.Theme, ZoneId.of(zone), R.string.copyright_debug_label)).texts()
        assertTrue("Copyright 2024 (debug)" in line("UTC"))
        assertTrue("Copyright 2025 (debug)" in line("Europe/Paris"))
    }

    @Test
    fun carouselsAndGridRowsShareTheScreenWidthBetweenTheirChildren() {
        val renderer = RecordingRenderer(GridRowData::class to GridRowPlugin())
        val items = (0 until 10).map { TextItem("Item $it") }
        // CarouselCell works out the padding, spacing and child modifier from the child-width rule
        // and the default ratios, and hands them to CarouselStandard to lay out the ten text
        // items.
        fun carousel(childWidth: ChildWidth) = ComposeCheck {
            SelectAppCoreTheme {
                CarouselCell(childWidth, CellSpacing(), BreakpointRatios()) { padding, spacing, childModifier ->
                    CarouselStandard(items, renderer, padding, spacing, childModifier) {}
                }
            }
        }
        // Divides the node's pixel size by the display density to get dp.
        fun ComposeCheck.sizeInDp(text: String) = node(text).size.let { it.width / density to it.height / density }

        // A 400dp phone with 16dp margins, padding and gaps leaves 320dp for two children.
        val standard = carousel(ChildWidth.SetByVisibleChildren.Default(2f))
        // Two visible children split the space equally, 160dp each. Only two or three of the ten
        // items are composed and reported.
        assertEquals(160f, standard.sizeInDp("Item 0").first, 0.5f)
        assertTrue(standard.texts().count { it.startsWith("Item") } in 2..3)
        // An aspect ratio of 0.5 makes a child twice as tall as it is wide, so a 160dp-wide child
        // is 320dp tall.
        val portrait = carousel(ChildWidth.SetByVisibleChildren.WithAspectRatio(2f, 0.5f))
        assertEquals(320f, portrait.sizeInDp("Item 1").second, 0.5f)

        // Three cells with 16dp outer margins and 16dp gaps are each (400 - 32 - 32) / 3 = 112dp
        // wide, so their left edges are at 16, 144 and 272.
        val row = show(renderer, GridRowData(items.take(3), Spacing.Theme, Spacing.None, Spacing.None, Spacing.Theme, ColourMode.Light))
        val lefts = (0 until 3).map { row.node("Item $it").boundsInRoot.left / row.density }
        assertEquals(listOf(16f, 144f, 272f), lefts.map { Math.round(it).toFloat() })
    }

    /**
     * Density is read from the activity's resources, so pixel sizes convert to dp for the
     * qualifiers in effect.
     */
    private val ComposeCheck.density get() = controller.get().resources.displayMetrics.density
}

/*
 * Checks parts of the renderer core one at a time. It covers the colours of each service theme in
 * light, dark and system modes, and how page themes pick phone or tablet layout, spacing and
 * layout direction. It also covers how rich-text ranges become bold spans and clickable links, how
 * image URL templates get a width, and whether a service call-to-action shows its icon. Each check
 * composes into a new activity through compose. It copies values from inside the composition into
 * a lateinit local and reads it once the looper has drained. Qualifier changes affect only
 * activities built after them, so the order of steps within a test matters.
 */
package uk.co.quarator.appcore.renderer

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.appcore.renderer.atoms.button.ServiceCallToActionButton
import uk.co.quarator.appcore.renderer.atoms.image.support.transformUrlWith
import uk.co.quarator.appcore.renderer.atoms.richtext.support.toAnnotatedString
import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayout
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.articlePageTheme
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.getIndexPageTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Runs on the plain Application class, so these checks do not depend on the app's own application
 * setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RendererCoreTest {

    /**
     * Every call builds and sets up a new activity and drains the looper once. By then the
     * composition, and any capture inside it, has run before the decor view is returned.
     */
    private fun compose(content: @Composable () -> Unit): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    /**
     * Contrast ratio of two colours: (lighter luminance + 0.05) / (darker luminance + 0.05). For
     * example, black on white gives (1 + 0.05) / (0 + 0.05) = 21. The checks below require at
     * least 4.5 for each text-on-background pair.
     */
    private fun contrast(a: Color, b: Color): Float {
        val (light, dark) = listOf(a.luminance(), b.luminance()).sortedDescending()
        return (light + 0.05f) / (dark + 0.05f)
    }

    private class Theme(val service: Service, val colors: ColorScheme, val brand: Color)

    /**
     * Copies the service, the Material colour scheme and the extended brand colour as content
     * inside ApplyServiceTheme sees them. If the content lambda never ran, reading the lateinit
     * throws.
     */
    private fun themeOf(service: Service, mode: ColourMode): Theme {
        lateinit var theme: Theme
        compose {
            ApplyServiceTheme(service, mode) {
                theme = Theme(Current.service, MaterialTheme.colorScheme, ServiceTheme.extendedColors.brand)
            }
        }
        return theme
    }

    @Test
    fun eachServiceAndModeHasItsOwnColoursWithReadableText() {
        // Dynamic is left out, so only the fixed services are compared. In each mode they must
        // come back in the order they were asked for, and their brand colours must all differ.
        val services = Service.entries - Service.Dynamic
        for (mode in listOf(ColourMode.Light, ColourMode.Dark)) {
            val themes = services.map { themeOf(it, mode) }
            assertEquals(services, themes.map { it.service })
            assertEquals("brands in $mode", services.size, themes.map { it.brand }.toSet().size)
            themes.forEach {
                val name = "${it.service} $mode"
                // Each pair is a text colour checked against the background it is drawn on, and
                // this includes the brand colour used as text on the surface.
                assertTrue(name, contrast(it.colors.onSurface, it.colors.surface) >= 4.5f)
                assertTrue(name, contrast(it.colors.onSurfaceVariant, it.colors.surface) >= 4.5f)
                assertTrue(name, contrast(it.colors.onPrimary, it.colors.primary) >= 4.5f)
                assertTrue(name, contrast(it.brand, it.colors.surface) >= 4.5f)
                assertTrue(name, contrast(it.colors.onSecondaryContainer, it.colors.surfaceContainerHighest) >= 4.5f)
            }
        }
        // System mode must follow the device: with no night qualifier it matches Light's surface,
        // and after +night is added it matches Dark's. This proves anything only because Light and
        // Dark differ, which the luminance check asserts first.
        val light = themeOf(Service.News, ColourMode.Light).colors.surface
        val dark = themeOf(Service.News, ColourMode.Dark).colors.surface
        assertTrue(dark.luminance() < light.luminance())
        assertEquals(light, themeOf(Service.News, ColourMode.System).colors.surface)
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(dark, themeOf(Service.News, ColourMode.System).colors.surface)
    }

    /**
     * Records what the responsive helpers chose: whether the tablet branch ran, whether the
     * expanded spacing branch ran, the adjusted count of visible children for a base of 2, the
     * selected spacing, the outer padding of a cell and the layout direction in effect.
     */
    private class Layout(val tablet: Boolean, val expandedSpacing: Boolean, val children: Float, val spacing: Dp, val outer: PaddingValues, val direction: LayoutDirection)

    /**
     * Applies the given page theme and lets ResponsiveLayout run either the phone or the tablet
     * branch. The branch reports through a callback that assigns layout, so if it reports again
     * the last value wins.
     */
    private fun layoutOf(pageTheme: @Composable (@Composable () -> Unit) -> Unit): Layout {
        lateinit var layout: Layout
        compose {
            pageTheme {
                ResponsiveLayout.LayoutPerDeviceWithBreakpointRatios(
                    phoneComposable = { ratios -> layoutOf(false, ratios.adjustedVisibleChildren(2f)) { layout = it } },
                    tabletComposable = { ratios -> layoutOf(true, ratios.adjustedVisibleChildren(2f)) { layout = it } },
                )
            }
        }
        return layout
    }

    @Composable
    private fun layoutOf(tablet: Boolean, children: Float, result: (Layout) -> Unit) {
        // Outer spacing is read inside the theme, so the None top and Large bottom resolve against
        // its spacing scale. On a phone this gives 16dp sides, a 0dp top and a 32dp bottom.
        val spacing = CellSpacing(topOuterSpacing = Spacing.None, bottomOuterSpacing = Spacing.Large).outerSpacing()
        val direction = LocalLayoutDirection.current
        ResponsiveLayout.LayoutPerDeviceWithSelectedResponsiveSpacing(
            phone = { result(Layout(tablet, false, children, it, spacing, direction)) },
            expanded = { result(Layout(tablet, true, children, it, spacing, direction)) },
        )
    }

    @Test
    fun thePageThemeChoosesLayoutAndSpacingByScreenWidth() {
        val index = getIndexPageTheme() as PageThemeImpl
        val article = articlePageTheme as PageThemeImpl

        // At 400dp wide the index theme keeps the phone layout: a base of 2 visible children stays
        // 2, and spacing is 16dp.
        RuntimeEnvironment.setQualifiers("w400dp-h800dp")
        val phone = layoutOf { index.Apply(it) }
        assertFalse(phone.tablet || phone.expandedSpacing)
        assertEquals(2f, phone.children)
        assertEquals(16.dp, phone.spacing)
        assertEquals(16.dp, phone.outer.calculateLeftPadding(LayoutDirection.Ltr))
        assertEquals(0.dp, phone.outer.calculateTopPadding())
        assertEquals(32.dp, phone.outer.calculateBottomPadding())

        // At 900dp wide both the tablet branch and the expanded spacing are chosen, a base of 2
        // visible children becomes 5, and spacing is 24dp. The article theme gives 96dp at the
        // same width.
        RuntimeEnvironment.setQualifiers("w900dp-h1200dp")
        val tablet = layoutOf { index.Apply(it) }
        assertTrue(tablet.tablet && tablet.expandedSpacing)
        assertEquals(5f, tablet.children)
        assertEquals(24.dp, tablet.spacing)
        assertEquals(96.dp, layoutOf { article.Apply(it) }.spacing)
        // forceCompact overrides the width, so the same 900dp screen gets the phone layout and
        // 16dp spacing.
        val compact = layoutOf { SelectAppCoreTheme(forceCompact = true, content = it) }
        assertFalse(compact.tablet || compact.expandedSpacing)
        assertEquals(16.dp, compact.spacing)

        // An Rtl direction provided outside the page theme passes through to the content, but a
        // copy with isRtlLayoutSupported set to false makes the direction Ltr inside it.
        val rtl: @Composable (@Composable () -> Unit) -> Unit = { CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl, content = it) }
        assertEquals(LayoutDirection.Rtl, layoutOf { page -> rtl { index.Apply(page) } }.direction)
        assertEquals(LayoutDirection.Ltr, layoutOf { page -> rtl { index.copy(isRtlLayoutSupported = false).Apply(page) } }.direction)
    }

    @Test
    fun richTextBoldsCrossheadsAndOpensLinks() {
        val link = Link(listOf(Payload("url", "/news/1")))
        val opened = mutableListOf<Link>()
        // Ranges are given as start and length. Crosshead 0,5 bolds "Title", and link 10,4 covers
        // "more", so that annotation spans 10 to 14. The second crosshead, at 12 with length 9,
        // runs past the 14-character text, and the assertions show it makes no bold span.
        val text = "Title and more".toAnnotatedString(
            ranges = listOf(CrossheadSpanRange(0, 5), LinkSpanRange(10, 4, link), CrossheadSpanRange(12, 9)),
            onTextClick = { opened += it },
            linkColor = Color.Blue,
            visitedLinkColor = Color.Magenta,
            focusedLinkColor = Color.Cyan,
        )
        assertEquals("Title and more", text.text)
        assertEquals(listOf(0 to 5), text.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { it.start to it.end })
        val links = text.getLinkAnnotations(0, text.length)
        assertEquals(listOf(10 to 14), links.map { it.start to it.end })
        val clickable = links.single().item as LinkAnnotation.Clickable
        // Calling the listener by hand shows that a click hands onTextClick the same Link object
        // the range carried.
        clickable.linkInteractionListener!!.onClick(clickable)
        assertEquals(listOf(link), opened)
    }

    @Test
    fun imageUrlsAskForTheSupportedWidthThatCoversTheScreen() {
        // {width} becomes the smallest supported width at least as large as the one asked for, or
        // the largest one when none is big enough: 700 and 2000 both give 1024. With no supported
        // list, the width asked for is used as is. A URL without the placeholder comes back
        // unchanged.
        val url = "https://images.example/{width}/a.jpg"
        assertEquals("https://images.example/1024/a.jpg", url.transformUrlWith(700, listOf(320, 640, 1024)))
        assertEquals("https://images.example/1024/a.jpg", url.transformUrlWith(2000, listOf(320, 640, 1024)))
        assertEquals("https://images.example/700/a.jpg", url.transformUrlWith(700, null))
        assertEquals("https://images.example/b.jpg", "https://images.example/b.jpg".transformUrlWith(700, listOf(320)))
    }

    /**
     * Unlike ComposeCheck.tags, this gathers both the test tags and the texts of every node into
     * one list, so a single check can look for an icon's tag and a label.
     */
    private fun tags(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.TestTag)?.let { out += it }
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        fun find(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(view)
        return out
    }

    @Test
    fun callToActionShowsTheIdentifierOfItsService() {
        // With a service, the button shows a tagged icon next to its text; with a null service, it
        // shows only the text.
        val news = tags(compose { SelectAppCoreTheme { ServiceCallToActionButton(text = "News", service = Service.News, onClick = {}) } })
        assertTrue("$news", "ServiceCallToActionButtonIcon" in news && "News" in news)
        val none = tags(compose { SelectAppCoreTheme { ServiceCallToActionButton(text = "Services", service = null, onClick = {}) } })
        assertTrue("$none", "ServiceCallToActionButtonIcon" !in none && "Services" in none)
    }
}

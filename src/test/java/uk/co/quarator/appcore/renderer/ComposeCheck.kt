/*
 * Gives the renderer tests a small harness. ComposeCheck sets Compose content into a freshly
 * set-up ComponentActivity and drains the main looper. It then answers queries by walking the
 * unmerged semantics trees of each Compose root under the window's decor view and under the latest
 * dialog that is showing. RecordingRenderer sends each Content to the plugin registered for its
 * exact class, wraps plugins in the app theme and keeps every interaction event in a public list.
 * It always registers TextPlugin for TextItem, so tests can use plain text children. Queries read
 * the tree afresh on each call, so they reflect the state after the latest idle.
 */
package uk.co.quarator.appcore.renderer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlin.reflect.KClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.PublishedAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent

/**
 * Composes content in an activity under Robolectric and reads the semantics tree of its window and
 * of an open dialog.
 */
class ComposeCheck(content: @Composable () -> Unit) {
    /**
     * The activity is built and taken through setup before content is set, so its window exists
     * and can be measured. Tests can drive later lifecycle steps, such as pause, through this
     * controller.
     */
    val controller: ActivityController<ComponentActivity> = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    init {
        // Content is set at construction and the looper is drained once, so queries made right
        // after construction already see the first composition.
        controller.get().setContent(content = content)
        idle()
    }

    /**
     * Moves the main-looper clock forward by the given milliseconds and runs what falls due, then
     * runs whatever is still due now. With the default of zero it only flushes pending work such
     * as recomposition and layout. Call it after changing state or lifecycle so later queries see
     * the result.
     */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects semantics nodes depth first, each parent before its children, from every Compose
     * root anywhere in the view hierarchy, so Compose content nested inside ordinary views is
     * reached too.
     */
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        fun find(v: View) {
            // The unmerged tree keeps each child's text and tag on its own node instead of folding
            // them into a clickable ancestor. A view that is both a Compose root and a ViewGroup
            // is searched both ways.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(controller.get().window.decorView)
        // Dialog content lives in its own window, so the latest dialog is searched too, but only
        // while it is showing. A dismissed dialog adds nothing, which lets tests check that its
        // texts have gone.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(it.window!!.decorView) }
        return out
    }

    /**
     * A node can carry several text strings; all of them are flattened in tree order, and nodes
     * without text add nothing.
     */
    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun tags(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * Returns the first node in tree order whose test tag, or any one of whose texts, equals the
     * argument exactly. If none matches, first throws and the test fails here.
     */
    fun node(tagOrText: String): SemanticsNode = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.TestTag) == tagOrText ||
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tagOrText }
    }

    /**
     * Taps the node, or the nearest tappable node around it.
     */
    fun click(tagOrText: String) {
        var n: SemanticsNode? = node(tagOrText)
        // Climbs from the matched node to the nearest ancestor with an OnClick action, because a
        // label usually sits inside its clickable container. If no ancestor has one, n ends as
        // null and the next line throws.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        // Calls the action directly instead of sending touch input, so hit testing plays no part.
        // The idle afterwards lets the recomposition, dialogs and events that follow settle.
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

/**
 * A plain text item, drawn by TextPlugin.
 */
data class TextItem(val text: String) : Content

/**
 * The text fills all the space it is given, so a measured TextItem node shows the size its parent
 * allotted rather than the width of its text.
 */
object TextPlugin : RendererPlugin<TextItem> {
    @Composable
    override fun Composable(data: TextItem, renderer: AppCoreRenderer) = Text(data.text, Modifier.fillMaxSize())
}

/**
 * A renderer with the given plugins that records the events the plugins send.
 */
class RecordingRenderer(vararg plugins: Pair<KClass<out Content>, RendererPlugin<*>>) : AppCoreRenderer {
    /**
     * The TextItem pair comes after the given pairs in the map sum, so TextPlugin replaces any
     * plugin a caller maps to TextItem.
     */
    private val plugins = plugins.toMap() + (TextItem::class to TextPlugin)
    val events = mutableListOf<InteractionEvent>()

    override val appCoreTheme = object : PublishedAppCoreTheme {
        @Composable
        override fun Apply(content: @Composable () -> Unit) = SelectAppCoreTheme(content = content)
    }

    /**
     * Each event a plugin sends is added in order. One renderer may serve several checks, so tests
     * clear this list between rounds.
     */
    override val eventReceiver = EventHandler { events += it }

    /**
     * The plugin is looked up by the content's exact runtime class. getValue throws for an
     * unregistered class, and also for a subclass of a registered one. The unchecked cast holds
     * only while each pair maps a class to a plugin for that same class.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun ComposableForData(data: Content) = (plugins.getValue(data::class) as RendererPlugin<Content>).Composable(data, this)
}

/*
 * Checks how an AppCoreUIStateHolder's three input flows combine into one screen state. It also
 * checks how the loaded list screen answers a scroll-to-top request and reports lifecycle events.
 * Holder supplies MutableStateFlows whose combined state is collected on a background dispatcher,
 * so the tests wait for an expected state instead of reading it once. The second test composes the
 * lifecycle listener and the list together, moves the list through its semantics action and drives
 * the lifecycle through the check's controller.
 */
package uk.co.quarator.appcore.renderer.integrations

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.quarator.appcore.renderer.ComposeCheck
import uk.co.quarator.appcore.renderer.RecordingRenderer
import uk.co.quarator.appcore.renderer.TextItem
import uk.co.quarator.appcore.renderer.integrations.ui.LoadedScreen
import uk.co.quarator.appcore.renderer.integrations.ui.support.LifecycleEventListener
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCoreScreenStateTest {
    private class Holder : AppCoreUIStateHolder {
        override val isRefreshing = MutableStateFlow(true)
        override val scrollToTop = MutableStateFlow(false)
        override val screenContentType = MutableStateFlow<ScreenContentType>(ScreenContentType.Empty)
        /**
         * Combined on Dispatchers.Default, so a change to an input shows in uiState only after a
         * delay.
         */
        override val uiState = combineFlowsToStateWithScope(isRefreshing, scrollToTop, screenContentType, CoroutineScope(Dispatchers.Default))
        val events = mutableListOf<InteractionEvent>()

        override fun onEvent(event: InteractionEvent) {
            events += event
        }

        /**
         * Blocks until uiState equals the expected state, or fails with a timeout after 5,000 ms.
         */
        fun await(refreshing: Boolean, content: ScreenContentType) = runBlocking {
            withTimeout(5_000) { uiState.first { it == AppCoreScreenUIState(refreshing, content) } }
        }
    }

    @Test
    fun theStateCombinesLoadingRefreshAndScrollToTop() {
        val holder = Holder()
        // Before the combination first runs, the state is not refreshing and Empty, even though
        // isRefreshing starts true.
        assertEquals(AppCoreScreenUIState(false, ScreenContentType.Empty), holder.uiState.value)
        holder.await(true, ScreenContentType.Empty)

        val loaded = ScreenContentType.Loaded(listOf(TextItem("Story")))
        holder.screenContentType.value = loaded
        holder.isRefreshing.value = false
        holder.await(false, loaded)
        holder.scrollToTop()
        holder.await(false, loaded.copy(scrollToTop = true))
        holder.resetScrollToTopFlag()
        holder.await(false, loaded)

        val error = ScreenContentType.LoadedFullscreen(listOf(TextItem("Error")))
        holder.screenContentType.value = error
        // For a LoadedFullscreen state, a scroll-to-top request is expected to leave the state
        // unchanged.
        holder.scrollToTop()
        holder.await(false, error)
    }

    @Test
    fun theLoadedListScrollsBackToTheTopOnRequestAndTheScreenReportsItsLifecycle() {
        val renderer = RecordingRenderer()
        var scrollToTop by mutableStateOf(false)
        var scrolledToTop = 0
        val holder = Holder()
        val screen = ComposeCheck {
            LifecycleEventListener(holder)
            SelectAppCoreTheme {
                LoadedScreen(renderer, (0 until 40).map { TextItem("Item $it") }, scrollToTop, { scrollToTop = false; scrolledToTop++ }, {})
            }
        }
        assertTrue("Item 0" in screen.texts())
        // ScrollToIndex moves the list to item 30, which is far enough that Item 0 leaves the
        // screen.
        screen.node("LoadedScreen").config[SemanticsActions.ScrollToIndex].action!!.invoke(30)
        screen.idle()
        assertTrue("Item 30" in screen.texts() && "Item 0" !in screen.texts())

        // The lambda passed to LoadedScreen clears the request and counts its calls. One request
        // must give exactly one call and leave the flag false.
        scrollToTop = true
        screen.idle(2_000)
        assertTrue("Item 0" in screen.texts())
        assertEquals(1, scrolledToTop)
        assertFalse(scrollToTop)

        // The listener must forward ON_CREATE, ON_START and ON_RESUME to the holder as
        // LifecycleEvents, in that order. Pausing must then add ON_PAUSE last.
        val resumed = listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME).map(::LifecycleEvent)
        assertEquals(resumed, holder.events)
        screen.controller.pause()
        assertEquals(LifecycleEvent(Lifecycle.Event.ON_PAUSE), holder.events.last())
    }
}

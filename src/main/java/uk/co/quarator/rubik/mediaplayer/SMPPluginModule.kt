/*
 * Supplies two playout window plugin factories into a Dagger set. One navigates back out of full
 * screen when playback ends. The other remembers each media item's last position and seeks to it
 * when the item is loaded and plays again. Every listener is wired to the window's SMPObservable
 * through plugin(), which adds it at once and then adds or removes it again on register and
 * unregister.
 */
package uk.co.quarator.rubik.mediaplayer

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import uk.co.quarator.smpan.SMPCommandable
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.SMPUserInterface
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable

/**
 * The plugins every playout window of the app's player gets.
 */
@Module
object SMPPluginModule {

    /**
     * Leaves full screen when the media ends.
     */
    @Provides
    @IntoSet
    fun addExitFullScreenPlugin(): PlayoutWindow.PluginFactory =
        PlayoutWindow.PluginFactory { commandable, observable, _, _, _, _ ->
            val ended = SMPObservable.PlayerState.Ended {
                (commandable as? SMPUserInterface)?.fullScreenNavigationController()?.navigateBack()
            }
            // If the commandable is not an SMPUserInterface, or gives no full screen navigation
            // controller, the ended event does nothing.
            plugin(observable::addEndedListener, observable::removeEndedListener, ended)
        }

    /**
     * Media played again starts where it was left, until it has been played to its end.
     */
    @Provides
    @IntoSet
    fun addResumeAtLastPositionPlugin(): PlayoutWindow.PluginFactory = object : PlayoutWindow.PluginFactory {
        // Keyed by the string form of the media content identifier. There is one map per factory
        // object, so positions outlive any one playout window but are not carried into a factory
        // from a new get() of this binding.
        private val lastPositions = mutableMapOf<String, MediaPosition>()

        override fun createPlugin(
            commandable: SMPCommandable,
            observable: SMPObservable,
            iconTrays: PlayoutWindow.IconTrays,
            viewLayers: PlayoutWindow.ViewLayers,
            chromeObservable: SMPChromeObservable,
            accessibilityHelper: AccessibilityHelper,
        ): PlayoutWindow.Plugin {
            // Per-window state held by the listeners below: media is the item last named by
            // metadata, played is the item that started playing, and loaded says whether a load
            // happened since the last playing.
            var media: String? = null
            var played: String? = null
            var playing = false
            var loaded = false
            val metadata = SMPObservable.MetadataListener { media = it.mediaContentIdentifier.toString() }
            val progress = SMPObservable.ProgressListener { progress ->
                played?.takeIf { playing }?.let { lastPositions[it] = progress.position }
            }
            val loading = object : SMPObservable.PlayerState.Loading {
                override fun loading() {
                    loaded = true
                }

                override fun leavingLoading() {
                }
            }
            val playingListener = object : SMPObservable.PlayerState.Playing {
                override fun playing() {
                    playing = true
                    played = media
                    // Seeks only on the first playing after a load, so resuming from pause doesn't
                    // jump back. For example, item A is stored at 30s and then reloaded: loading
                    // sets loaded, metadata sets media to A, and playing seeks to 30s.
                    if (loaded) {
                        loaded = false
                        media?.let(lastPositions::get)?.let(commandable::seekTo)
                    }
                }

                override fun leavingPlaying() {
                    playing = false
                }
            }
            val ended = SMPObservable.PlayerState.Ended {
                // Playing to the end forgets the position, so the next play starts from the
                // beginning.
                played?.let(lastPositions::remove)
                played = null
            }
            val plugins = listOf(
                plugin(observable::addMetadataListener, observable::removeMetadataListener, metadata),
                plugin(observable::addProgressListener, observable::removeProgressListener, progress),
                plugin(observable::addLoadingListener, observable::removeLoadingListener, loading),
                plugin(observable::addPlayingListener, observable::removePlayingListener, playingListener),
                plugin(observable::addEndedListener, observable::removeEndedListener, ended),
            )
            return object : PlayoutWindow.Plugin {
                override fun registerListeners() = plugins.forEach { it.registerListeners() }

                override fun unregisterListeners() = plugins.forEach { it.unregisterListeners() }
            }
        }
    }

    /**
     * A plugin that listens from when it is made, as the playout window expects.
     */
    private fun <T> plugin(add: (T) -> Unit, remove: (T) -> Unit, listener: T): PlayoutWindow.Plugin {
        add(listener)
        return object : PlayoutWindow.Plugin {
            override fun registerListeners() = add(listener)

            override fun unregisterListeners() = remove(listener)
        }
    }
}

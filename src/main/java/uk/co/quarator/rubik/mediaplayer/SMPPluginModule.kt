package uk.co.quarator.rubik.mediaplayer

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.SMPUserInterface
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow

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
            plugin(observable::addEndedListener, observable::removeEndedListener, ended)
        }

    /**
     * Media played again starts where it was left, until it has been played to its end.
     */
    @Provides
    @IntoSet
    fun addResumeAtLastPositionPlugin(): PlayoutWindow.PluginFactory = object : PlayoutWindow.PluginFactory {
        private val lastPositions = mutableMapOf<String, MediaPosition>()

        override fun createPlugin(
            commandable: uk.co.quarator.smpan.SMPCommandable,
            observable: SMPObservable,
            iconTrays: PlayoutWindow.IconTrays,
            viewLayers: PlayoutWindow.ViewLayers,
            chromeObservable: uk.co.quarator.smpan.ui.systemui.SMPChromeObservable,
            accessibilityHelper: uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper,
        ): PlayoutWindow.Plugin {
            var media: String? = null
            var loaded = false
            val metadata = SMPObservable.MetadataListener { media = it.mediaContentIdentifier.toString() }
            val progress = SMPObservable.ProgressListener { progress -> media?.let { lastPositions[it] = progress.position } }
            val loading = object : SMPObservable.PlayerState.Loading {
                override fun loading() {
                    loaded = true
                }

                override fun leavingLoading() {
                }
            }
            val playing = object : SMPObservable.PlayerState.Playing {
                override fun playing() {
                    if (loaded) {
                        loaded = false
                        media?.let(lastPositions::get)?.let(commandable::seekTo)
                    }
                }

                override fun leavingPlaying() {
                }
            }
            val ended = SMPObservable.PlayerState.Ended {
                media?.let(lastPositions::remove)
                media = null
            }
            val plugins = listOf(
                plugin(observable::addMetadataListener, observable::removeMetadataListener, metadata),
                plugin(observable::addProgressListener, observable::removeProgressListener, progress),
                plugin(observable::addLoadingListener, observable::removeLoadingListener, loading),
                plugin(observable::addPlayingListener, observable::removePlayingListener, playing),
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

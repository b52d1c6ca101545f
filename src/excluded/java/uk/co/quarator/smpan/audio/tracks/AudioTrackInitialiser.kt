/*
 * Picks an audio track each time playback starts. The constructor subscribes a listener for
 * PlaybackCommencedEvent on the event bus, and that listener reads the audio description setting
 * and hands the matching AudioTrack to the player controller. The setting is read on every event,
 * so a change applies from the next playback start.
 */
package uk.co.quarator.smpan.audio.tracks

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.AudioTrack
import uk.co.quarator.smpan.PlayerController
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent
import uk.co.quarator.smpan.preferences.AccessibilitySettingsRepository

class AudioTrackInitialiser(
        val accessibilitySettings: AccessibilitySettingsRepository,
        val playerController: PlayerController,
        eventBus: EventBus
) {

    companion object {
        fun onPlaybackCommenced(audioTrackInitialiser: AudioTrackInitialiser, event: PlaybackCommencedEvent) {
            // The event payload is ignored, and only the accessibility setting chooses between the
            // two flag combinations.
            val audioTrack = if (audioTrackInitialiser.accessibilitySettings.isAudioDescriptionEnabled) {
                AudioTrack(false, true, false)
            } else {
                AudioTrack(true, false, false)
            }
            audioTrackInitialiser.playerController.setAudioTrack(audioTrack)
        }
    }

    /**
     * Declared above the init block because initialisers run in source order, so the listener
     * already exists when it is registered.
     */
    private val playbackCommencedListener = EventBus.Consumer<PlaybackCommencedEvent> { event -> onPlaybackCommenced(this, event) }

    init {
        eventBus.register(PlaybackCommencedEvent::class.java, playbackCommencedListener)
    }
}

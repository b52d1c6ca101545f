/*
 * Builds a SubtitlesAvailability whose available flag is true only when track renderers exist and
 * report subtitles; null renderers give false.
 */
package uk.co.quarator.smpan.playback.exo

import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers

internal class ExoSubtitlesAvailabilityBuilder(val trackRenderers: TrackRenderers?) {
    fun build(): SubtitlesAvailability {
        val subtitlesAvailability = SubtitlesAvailability()
        subtitlesAvailability.available = trackRenderers != null && trackRenderers.hasSubtitles()
        return subtitlesAvailability
    }
}

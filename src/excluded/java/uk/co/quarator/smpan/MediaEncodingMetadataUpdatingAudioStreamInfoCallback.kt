/*
 * Adapts audio stream info callbacks into metadata updates: each reported bitrate is wrapped in
 * DecoderAudioMediaEncodingMetadata and passed to the listener, if one is set.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder

class MediaEncodingMetadataUpdatingAudioStreamInfoCallback(private val metadataListener: MediaEncodingMetadataListener?) : TrackRendererBuilder.AudioStreamInfoCallback {
    override fun audioInfo(decoderMediaBitrate: DecoderMediaBitrate) {
        val metadata = DecoderAudioMediaEncodingMetadata(decoderMediaBitrate)
        metadataListener?.audioMediaEncodingMetadataUpdated(metadata)
    }
}

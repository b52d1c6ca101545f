/*
 * Receives encoding metadata, such as bitrate and aspect ratio, from a decoder.
 */
package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;

public interface MediaEncodingMetadataListener {
    void onMetadata(MediaEncodingMetadata metaData);
}

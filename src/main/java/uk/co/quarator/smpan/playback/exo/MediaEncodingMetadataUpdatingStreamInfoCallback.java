/*
 * Converts the stream dimensions and bitrate reported by a track renderer build into
 * MediaEncodingMetadata for the listener captured at construction.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;

class MediaEncodingMetadataUpdatingStreamInfoCallback implements TrackRendererBuilder.StreamInfoCallback {

    private final MediaEncodingMetadataListener listener;

    public MediaEncodingMetadataUpdatingStreamInfoCallback(MediaEncodingMetadataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStreamInfo(int width, int height, int bitrate) {
        // Float division: 1920 by 1080 gives about 1.778, while a height of 0 gives Infinity, or
        // NaN when width is also 0, rather than throwing.
        float aspectRatio = (float) width / (float) height;
        MediaEncodingMetadata mediaEncodingMetaData = new MediaEncodingMetadata(bitrate, aspectRatio);
        listener.onMetadata(mediaEncodingMetaData);
    }
}

/*
 * Declares the playback engine contract: preparing a resolved content URL, reporting through
 * decoder and metadata listeners, transport controls, cancelling and releasing, and querying
 * subtitle availability and progress, on top of surface attachment.
 */
package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.SurfaceAttachable;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface Decoder extends SurfaceAttachable {
    void seekTo(long timePoint);

    void prepare(ResolvedContentUrl resolvedContentURL);

    void setListener(DecoderListener listener);

    void setMetadataListener(MediaEncodingMetadataListener encodingMetadataListener);

    void play();

    void pause();

    void stop();

    void releasePlayer();

    void cancel();

    SubtitlesAvailability getSubtitlesAvailability();

    MediaProgress getProgress();
}

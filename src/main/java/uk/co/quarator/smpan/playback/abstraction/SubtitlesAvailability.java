/*
 * Mutable holder for whether subtitles can be shown for the media.
 */
package uk.co.quarator.smpan.playback.abstraction;

public class SubtitlesAvailability {
    public boolean available;
}

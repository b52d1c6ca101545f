package uk.co.quarator.smpan.playercontroller;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.CanManageExoPlayer;

/**
 * Takes the surface video is drawn on and the view subtitles are shown in, from whichever playout
 * window is showing, and gives them to the player's decoder.
 */
public interface CanManageSurfaces extends CanManageExoPlayer {

    void attachSurface(Surface surface);

    void detachSurface(Surface surface);

    void attachSubtitlesHolder(ViewGroup subtitlesHolder);

    void detachSubtitlesHolder(ViewGroup subtitlesHolder);
}

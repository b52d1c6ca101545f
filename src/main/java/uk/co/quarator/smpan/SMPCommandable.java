/*
 * Commands a player accepts: loading a request embedded or straight to full screen, the transport
 * controls, seeking, and turning subtitles on or off.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * What the player can be told to do.
 */
public interface SMPCommandable {

    void load(PlayRequest playRequest);

    void loadFullScreen(PlayRequest playRequest);

    void play();

    void pause();

    void stop();

    void seekTo(MediaPosition mediaPosition);

    void subtitlesOn();

    void subtitlesOff();
}

/*
 * Declares the player-side calls: naming the player, describing its window, volume and subtitles,
 * setting the current media and its length, and reporting playback transitions, each with a
 * position and extra labels.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.WindowState;

/**
 * Player and media events, shared by the client and its delegates. Positions are in milliseconds.
 */
public interface AVActions {
    void setPlayerName(String name);

    void setPlayerVersion(String version);

    void setPlayerDelegate(PlayerDelegate playerDelegate);

    void setPlayerIsPopped(boolean popped);

    void setPlayerWindowState(WindowState windowState);

    void setPlayerVolume(int volume);

    void setPlayerIsSubtitled(boolean subtitled);

    void setMedia(Media media);

    void setMediaLength(long length);

    /**
     * Live updates carry recording start and end times with the media.
     */
    void liveMediaUpdate(Media media, long recordingStartTime, long recordingEndTime);

    void avPlayEvent(long position, HashMap<String, String> labels);

    void avPauseEvent(long position, HashMap<String, String> labels);

    void avBufferEvent(long position, HashMap<String, String> labels);

    void avEndEvent(long position, HashMap<String, String> labels);

    /**
     * Rewind and fast-forward also carry a rate next to the position.
     */
    void avRewindEvent(long position, int rate, HashMap<String, String> labels);

    void avFastForwardEvent(long position, int rate, HashMap<String, String> labels);

    void avSeekEvent(long position, HashMap<String, String> labels);

    void avUserActionEvent(String actionType, String actionName, long position, HashMap<String, String> labels);
}

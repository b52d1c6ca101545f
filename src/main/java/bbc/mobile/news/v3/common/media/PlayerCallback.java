package bbc.mobile.news.v3.common.media;

/**
 * Callback that which can be registered with a media player to listen to various
 * playback related events.
 */
public interface PlayerCallback {

    /**
     * Called when the player has started playback of the media.
     * There is no guarantee that there will be sound playing at any particular point
     * in the 'time-line' of the track.
     */
    void onPlay();

    /**
     * Called when the user has resumed playback. This might be triggered by:
     *
     *  - The user tapping 'play'
     *  - The user requesting seek to location in the current track. The underlying music player
     *    will have started playing again.
     *
     * In both cases, we consider the player to have switched to 'playing' state, and had 'resumed'
     * playback.
     *
     * It doesn't necessarily mean that there will be sound playing. Typically the following scenario is
     * significant and fairly common
     *
     * - User pauses playback
     * - User drags seek bar to a location in the track.
     * - The underlying music player stops playing
     * - The system calls 'onResume'
     * - We're assuming the user still wants to treat the player as being 'paused', even if background audio
     *   hasn't been removed. The user will typically need to drag the seek bar to the desired location again,
     *
     */
    void onResume();

    /**
     * When the music has been pause by the user we show this.
     */
    void onPause();

    /**
     * When the player has stopped playing a track and it has completed.
     */
    void onCompleted();

    /**
     * When there's an error with media player we receive this event.
     *
     * Due to some variants in the behaviour of the framework, we have to call
     * this out in the instance where the attempted operation was a 'seek' operation.
     */
    void onError();

}

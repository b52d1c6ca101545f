package bbc.mobile.news.v3.common.media;

/**
 * API presented by internal media player
 */
public interface InternalMediaPlayerInterface {

    /**
     * @return the position in milliseconds of the player (useful for sending to analytics)
     */
    int getPosition();

    /**
     * @return the duration in milliseconds of the player (useful for sending to analytics)
     */
    int getDuration();


    /**
     * Play the media stored at the given url
     * @param url
     */
    void play(String url);

    /**
     * Overload of play(String) with a startPlaying flag. Positions and durations on this interface
     * are int milliseconds, so the practical limit is about 24.8 days.
     */
    void play(String url, boolean startPlaying);

    /**
     * Pause currently playing media
     * Calling pause again has no effect
     */
    void pause();

    /**
     * Close the media player and any assosicated threads.
     */
    void finish();
}

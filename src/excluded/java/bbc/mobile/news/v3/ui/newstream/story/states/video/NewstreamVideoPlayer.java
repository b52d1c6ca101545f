/*
 * Contract for a story video player: attachChrome, then prepare with an item and an optional
 * history, then play and pause. Events are delivered to the Callback given by setListener.
 */
package bbc.mobile.news.v3.ui.newstream.story.states.video;

import android.view.View;

import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface NewstreamVideoPlayer {
    void play();
    void prepare(NewstreamItem newstreamItem, VideoHistory videoHistory);
    void attachChrome(ChromeProvider chromeProvider);
    void pause();
    boolean isActive();
    View getView();
    void setListener(Callback callback);

    /**
     * Events a player reports: the end of playback, error text, each progress update, controls
     * shown or hidden, and the start of playback.
     */
    public interface Callback {
        void onEnded();

        void onError(String errorText);

        void onProgress(MediaProgress mediaProgress);

        void onControlsVisibilityChanged(boolean isVisible);

        void onPlaybackStarted();
    }
}

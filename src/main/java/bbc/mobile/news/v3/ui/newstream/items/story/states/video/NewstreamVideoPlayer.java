/*
 * Contract between VideoFragment and a view-backed player. The fragment calls initPlayer, setItem
 * and setListener, then startPlayback or stopPlayback. It receives start, progress, end, error and
 * controls-visibility events through Callback, and getView gives it the view to show or hide.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.view.View;

import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.smp.controls.ChromeProvider;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface NewstreamVideoPlayer {

    interface Callback {

        void onPlaybackEnded();

        void onError(String message);

        void onProgress(MediaProgress mediaProgress);

        void onChromeVisibilityChanged(boolean visible);

        void onPlaybackStarted();
    }

    void startPlayback();

    void setItem(NewstreamItem item, VideoHistory videoHistory);

    void initPlayer(ChromeProvider chromeProvider);

    void stopPlayback();

    boolean isControlsVisible();

    View getView();

    void setListener(Callback callback);

}

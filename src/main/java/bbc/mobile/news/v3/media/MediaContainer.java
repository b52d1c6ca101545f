package bbc.mobile.news.v3.media;

import android.view.View;

/**
 * The FrameLayout implementation returns itself as its view.
 */
public interface MediaContainer {
    //Return the inflated view of the aggregated building block
    View getView();
    //Return the media player aggregated into the building block
    MediaPlayer getPlayer();
    //Access the caption aggregated into building block
    MediaCaption getCaption();

}

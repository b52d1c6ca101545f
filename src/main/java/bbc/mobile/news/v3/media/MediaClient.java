package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * The controller matches clients against the current media and checks their owner's visibility.
 */
public interface MediaClient {
    /**
     * Return the associated item media for this control.
     * @return the item media associated with this control.
     */
    ItemMedia getItemMedia();
    /**
     * Called on every registered client each time the controller refreshes its controls.
     */
    void onControllerUpdated(MediaController mc);
    void onMediaStateChanged(MediaController mc, final MediaState mediaState);
    void onVideoStarting();
    MediaClientOwner getMediaClientOwner();
    boolean getUserVisibleHint();
}

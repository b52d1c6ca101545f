/*
 * Contract the controller queries on a holder of media for registration, user visibility and its
 * controller.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.model.content.ItemMedia;

public interface MediaClientOwner {
    void registerItemMedia(ItemMedia itemMedia);
    MediaController getMediaController();
    boolean isMediaRegistered(ItemMedia itemMedia);
    boolean getUserVisibleHint();
    boolean isVisible();
}

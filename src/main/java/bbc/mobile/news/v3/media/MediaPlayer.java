package bbc.mobile.news.v3.media;

import android.view.View;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * MediaContainerView creates one implementation according to its selector mode and preference
 * switch.
 */
public interface MediaPlayer {
    void setPlaying(boolean playing);
    boolean isPlaying();
    /**
     * True once a tap on play would start playback; autoplay waits for it.
     */
    boolean isReady();
    /**
     * Set for media inside an article's body rather than at its top.
     */
    void setEmbedded(boolean embedded);
    View getView();

    /**
     * MediaContainerView calls these only for non-null values and catches their exceptions.
     */
    void setAdUnitId(String adUnitId);
    void setAssetId(String assetId);
    void setAssetType(String assetType);
    void setItemContent(ItemContent itemContent);
    void setItemMedia(ItemMedia itemMedia);
    void setMediaOwner(MediaClientOwner mediaClientOwner);
}

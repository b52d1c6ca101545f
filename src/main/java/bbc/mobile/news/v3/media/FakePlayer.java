package bbc.mobile.news.v3.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * The player a MediaContainerView makes in its "fake" selector mode: an empty frame that plays
 * nothing and only keeps what it is given, for layouts and tests without a media service.
 */
public class FakePlayer extends FrameLayout implements MediaPlayer {

    private ItemMedia itemMedia;
    private boolean playing;

    public FakePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isReady() {
        return itemMedia != null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setEmbedded(boolean embedded) {
    }

    @Override
    public void setAdUnitId(String adUnitId) {
    }

    @Override
    public void setAssetId(String assetId) {
    }

    @Override
    public void setAssetType(String assetType) {
    }

    @Override
    public void setItemContent(ItemContent itemContent) {
    }

    @Override
    public void setItemMedia(ItemMedia itemMedia) {
        this.itemMedia = itemMedia;
    }

    @Override
    public void setMediaOwner(MediaClientOwner mediaClientOwner) {
    }
}

/*
 * Wraps an SMP player in a FrameLayout view that fills its parent. setItemMedia or loadMedia
 * builds an on-demand video play request from a vpid and a poster image id, creates a player, and
 * attaches the player's embedded playout window to this view. play and stop need an earlier load
 * call, because smp and playRequest are only set there. The other MediaPlayer setters do nothing,
 * and isReady only reports whether a player has been created.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

public class SMPMediaPlayerContainer extends FrameLayout implements MediaPlayer {

    private static final String TAG = SMPMediaPlayerContainer.class.getSimpleName();
    private SMP smp;
    private boolean squareAspect;
    private PlayRequest playRequest;

    public SMPMediaPlayerContainer(Context context) {
        super(context);
        applyAttributes(null);
    }

    public SMPMediaPlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * When XML attributes are given, reads mediaSquareAspect, which defaults to false, and
     * recycles the TypedArray even if reading throws. Both constructors then set MATCH_PARENT in
     * both directions.
     */
    void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.MediaContainerView, 0, 0);
            try {
                squareAspect = a.getBoolean(R.styleable.MediaContainerView_mediaSquareAspect, false);
            } finally {
                a.recycle();
            }
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setItemMedia(ItemMedia media) {
        ItemMedia itemMedia = media;
        // Passes the media's external id as the vpid and its poster image's id for the holding
        // image, so getPosterImage() must not return null here.
        loadMedia(itemMedia.getExternalId(), itemMedia.getPosterImage().getId());
    }

    public void loadMedia(String vpid, String posterImageId) {
        loadMediaWithMode(vpid, posterImageId, PlaybackMode.PLAYBACK_MODE_CENTER_FIT);
    }

    public void loadMediaWithMode(String vpid, String posterImageId, PlaybackMode playbackMode) {
        // Each call creates a fresh player and replaces smp, so the player from any earlier call
        // is no longer referenced from this view.
        smp = SMPFactory.createDefaultPlayer(getContext());
        // Converts the poster image id into an image URL through the app injector's image id
        // transformer, passing 500. This needs the application context to be a BBCNewsApp.
        String holdingImageUrl = ((BBCNewsApp) getContext().getApplicationContext()).getInjector()
                .getImageIdTransformer().transform(posterImageId, 500);
        MediaContentHoldingImage holdingImage = new MediaContentHoldingImage(
                holdingImageUrl);
        MediaContentVpid mediaContent = new MediaContentVpid(vpid);

        // Keeps the request in a field because play loads it again later, separately from creating
        // the window.
        playRequest = PlayRequest
                .create(mediaContent, MediaMetadata.MediaType.ON_DEMAND, MediaMetadata.MediaAvType.VIDEO)
                .withImageUrl(holdingImage)
                .withPlaybackMode(playbackMode)
                .build();

        // A square aspect passes 0 as the ratio. Otherwise the ratio is 16:9, about 1.78.
        final float aspectRatio = squareAspect ? 0 : 16.f/9.f;
        EmbeddedWindowPresentation embeddedWindowPresentation = new EmbeddedWindowPresentation(false, aspectRatio);
        smp.embeddedPlayoutWindow(playRequest, embeddedWindowPresentation)
                .attach(this);
    }

    public void play(){
        // Loads the request stored by the most recent loadMediaWithMode call before starting
        // playback.
        smp.load(playRequest);
        smp.play();
    }

    public void stop(){
        smp.stop();
    }

    @Override
    public void setMediaOwner(MediaClientOwner mediaOwner) {
        // Do nothing
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        // Do nothing
    }

    @Override
    public void setAssetId(String assetId) {
        // Do nothing
    }

    @Override
    public void setAssetType(String assetType) {
        // Do nothing
    }

    @Override
    public void setItemContent(ItemContent model) {
        // Do nothing
    }

    @Override
    public void setPlaying(boolean show) {
        // Do nothing
    }

    @Override
    public boolean isPlaying() {
        // Always reports not playing, whatever the player is doing.
        return false;
    }

    @Override
    public boolean isReady() {
        // Becomes true once any load call has created a player. It does not show whether the media
        // itself has loaded.
        return smp != null;
    }

    @Override
    public void setEmbedded(boolean embedded) {
        // Do nothing
    }

    @Override
    public View getView() {
        return this;
    }

    public SMP getSMP() {
        return smp;
    }
}

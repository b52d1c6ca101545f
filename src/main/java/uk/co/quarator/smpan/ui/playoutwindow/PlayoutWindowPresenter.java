/*
 * Connects the window scene to the player's surface manager. Surfaces are attached and detached as
 * the scene reports them, and the scene's subtitles holder is attached at construction and
 * detached in detached. A loading listener shows the buffering spinner on entering loading and
 * hides it on leaving, and encoding updates pass the stream's width-height ratio to the scene.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.Surface;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;
import uk.co.quarator.smpan.ui.DetachmentListener;

/**
 * Gives the window's surface and subtitles holder to the player, shows the buffering spinner while
 * media loads, and sizes the video to the stream's shape.
 */
public final class PlayoutWindowPresenter implements DetachmentListener {

    private final PlayoutWindowScene scene;
    private final SMPObservable observable;
    private final CanManageSurfaces surfaces;
    private final SMPObservable.PlayerState.Loading loadingListener;
    private final SMPObservable.MediaEncodingListener encodingListener;

    public PlayoutWindowPresenter(final PlayoutWindowScene scene, SMPCommandable commandable, SMPObservable observable,
                                  final CanManageSurfaces surfaces) {
        this.scene = scene;
        this.observable = observable;
        this.surfaces = surfaces;
        // Set in the constructor, so every surface the scene reports from then on reaches the
        // player.
        scene.setSurfaceStateListener(new PlayoutWindowScene.SurfaceStateListener() {
            @Override
            public void surfaceAvailable(Surface surface) {
                surfaces.attachSurface(surface);
            }

            @Override
            public void surfaceDestroyed(Surface surface) {
                surfaces.detachSurface(surface);
            }
        });
        surfaces.attachSubtitlesHolder(scene.getSubtitlesHolder());
        loadingListener = new SMPObservable.PlayerState.Loading() {
            @Override
            public void loading() {
                scene.showBufferingSpinner();
            }

            @Override
            public void leavingLoading() {
                scene.hideBufferingSpinner();
            }
        };
        encodingListener = new SMPObservable.MediaEncodingListener() {
            @Override
            public void mediaEncodingUpdated(MediaEncodingMetadata mediaEncodingMetadata) {
                scene.setAspectRatio(mediaEncodingMetadata.getWidthHeightRatio());
            }
        };
        // Hidden at the start, so the spinner appears only once a loading state is entered.
        scene.hideBufferingSpinner();
        observable.addLoadingListener(loadingListener);
        observable.addMediaEncodingListener(encodingListener);
    }

    @Override
    public void detached() {
        observable.removeLoadingListener(loadingListener);
        observable.removeMediaEncodingListener(encodingListener);
        // Asks the scene for the holder again, so the scene has to return the same holder it gave
        // at construction for that holder to be released.
        surfaces.detachSubtitlesHolder(scene.getSubtitlesHolder());
    }
}

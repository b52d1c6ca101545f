/*
 * A fullscreen variant of the media view: it always plays inline, measures its container normally,
 * and asks its controls to hide the system UI. When its media reports finished, or minimise is
 * requested, it releases its surface and tells the controller to leave fullscreen. While a state
 * is preparing, it also hides the navigation and status bars before handing the state to the base
 * view.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.view.View;

import bbc.mobile.news.v3.model.content.ItemMedia;

public class MediaViewFS extends MediaView {

    public static final String TAG = MediaViewFS.class.getSimpleName();

    public MediaViewFS(Context context) {
        super(context);
        // Replaces the base pre-draw callback; this must happen in the constructor, before the
        // view is attached and the listener is registered.
        this.preDrawListener = this::onFullscreenPreDraw;
    }

    /**
     * Unlike the base callback, it neither re-registers with the controller nor reattaches unless
     * the controller reports idle.
     */
    boolean onFullscreenPreDraw() {
        MediaController mediaController = getMediaController();
        if (mediaController != null) {
            if (this.getMediaController().isIdle()) {
                this.reattachSurface();
            }
        }
        return true;
    }

    @Override
    public void onFullscreenRequested(ItemMedia itemMedia) {
        // don't need to do anything here
    }

    @Override
    public void onMinimiseRequested(ItemMedia itemMedia) {
        MediaController mediaController = getMediaController();
        if(mediaController != null) {
            displayView.releaseSurface();
            mediaController.exitFullscreen();
        }
    }

    @Override
    public void onMediaStateChanged(MediaController controller, MediaState mediaState) {
        if(mediaState != null
            && mediaState.isFinished()
            && mediaState.getItemMedia().getId().equals(this.media.getId())) {
            this.onMinimiseRequested(this.media);
        } else {
            if (mediaState != null && mediaState.isPreparing()) {
                this.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
            }
            super.onMediaStateChanged(controller, mediaState);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.controlsView.setHideSystemUi(true);
    }

    @Override
    protected boolean shouldMeasureContainer() {
        return false;
    }

    public void releaseDisplaySurface() {
        displayView.releaseSurface();
    }

}

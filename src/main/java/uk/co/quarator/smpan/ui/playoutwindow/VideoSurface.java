/*
 * A TextureView that acts as its own SurfaceTextureListener. It wraps each new SurfaceTexture in a
 * Surface and passes that Surface to a single stored listener. The Surface lives from the texture
 * becoming available until it is destroyed, and a listener set in between hears of it at once.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * The view video is drawn on. Its listener is told when the surface is available and when it goes.
 */
public final class VideoSurface extends TextureView implements TextureView.SurfaceTextureListener {

    private PlayoutWindowScene.SurfaceStateListener surfaceStateListener;
    private Surface surface;

    public VideoSurface(Context context) {
        this(context, null);
    }

    public VideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * A listener set while the surface exists is told of it at once.
     */
    public void addSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        // Replaces any earlier listener; only the latest one is told.
        this.surfaceStateListener = surfaceStateListener;
        if (surface != null) {
            surfaceStateListener.surfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (surfaceStateListener != null) {
            surfaceStateListener.surfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The listener hears first, while the Surface is still valid, so it can stop drawing
        // before the release.
        if (surfaceStateListener != null) {
            surfaceStateListener.surfaceDestroyed(surface);
        }
        surface.release();
        surface = null;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

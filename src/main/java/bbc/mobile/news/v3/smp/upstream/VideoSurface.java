package bbc.mobile.news.v3.smp.upstream;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;

/**
 * A TextureView that hands its Surface to a SurfaceStateListener
 *
 */
public final class VideoSurface extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * The tag comes from the library's VideoSurface class. Its simple name is the same as this
     * class's, so log lines from both share one tag.
     */
    private static final String LOG_TAG = uk.co.quarator.smpan.ui.playoutwindow.VideoSurface.class.getSimpleName();

    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * This counter is static and shared by all instances. instanceId is only used to tell
     * instances apart in log lines.
     */
    private static int instanceCount = 0;
    private PlayoutWindowScene.SurfaceStateListener surfaceStateListener;
    private int instanceId;

    public VideoSurface(Context context) {
        super(context);
        instanceId = ++instanceCount;
        setSurfaceTextureListener(this);
    }

    public VideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        instanceId = ++instanceCount;
        setSurfaceTextureListener(this);
    }

    /**
     * This replaces any earlier listener. A listener set after the Surface already exists gets `surfaceAvailable`
     * straight away, so attaching before or after the texture is available both work.
     */
    public final void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        Log.d(LOG_TAG, instanceId + " addSurfaceStateListener");
        this.surfaceStateListener = surfaceStateListener;

        if (surface != null) {
            surfaceStateListener.surfaceAvailable(surface);
        }
    }

    /**
     * Surface texture listener methods
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
                                          int w, int h) {
        Log.d(LOG_TAG, instanceId + " onSurfaceTextureAvailable " + surfaceTexture + " w:" + w + " h: " + h);
        // If the same texture is reported again, nothing happens, so the listener never gets `surfaceAvailable`
        // twice for one Surface. A new texture first releases the old texture and Surface.
        if (this.surfaceTexture != surfaceTexture) {
            releaseSurfaces();
            this.surfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);

            if (surfaceStateListener != null) {
                surfaceStateListener.surfaceAvailable(surface);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int w, int h) {
        Log.d(LOG_TAG, instanceId + " onSurfaceTextureSizeChanged " + surfaceTexture + " w:" + w + " h: " + h);
        // This does the same as onSurfaceTextureAvailable. A size change on the current texture
        // does nothing here.
        if (this.surfaceTexture != surfaceTexture) {
            releaseSurfaces();
            this.surfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);

            if (surfaceStateListener != null) {
                surfaceStateListener.surfaceAvailable(surface);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d(LOG_TAG, instanceId + " onSurfaceTextureDestroyed " + surfaceTexture);

        // The listener gets `surfaceDestroyed` before the Surface is released, so it can stop drawing into it
        // first.
        if(surfaceStateListener != null ) {
            surfaceStateListener.surfaceDestroyed(surface);
        }
        surface.release();
        surface = null;
        this.surfaceTexture = null;

        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Releases both objects but leaves the fields set. Both callers reassign them immediately
     * afterwards.
     */
    private void releaseSurfaces() {
        if(surfaceTexture != null ) {
            surfaceTexture.release();
        }

        if(surface != null ) {
            surface.release();
        }
    }
}

package bbc.mobile.news.v3.ui.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * A GL texture view which support an alpha component, allowing for transparency.
 */
public class TransparentGLTextureView extends GLTextureView {

    @Nullable
    private TransparentRenderer renderer;

    public TransparentGLTextureView(Context context) {
        super(context);
        configure();
    }

    public TransparentGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public TransparentGLTextureView(Context context, TransparentRenderer renderer) {
        super(context);
        configure();
        setTransparentRenderer(renderer);
    }

    private void configure(){

        // Non-opaque, with an 8-bit alpha channel below, so views behind show through transparent
        // pixels.
        setOpaque(false);
        setEGLContextClientVersion(2);
        // Red, green, blue and alpha at 8 bits each, 16-bit depth, no stencil. Set before any
        // renderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    }

    /**
     * Sets a renderer which has pause/resume functionality.
     * @param transparentRenderer the pause/resume enabled renderer
     */
    public void setTransparentRenderer(TransparentRenderer transparentRenderer) {
        // Kept so resumeRendering and pauseRendering can reach it.
        renderer = transparentRenderer;
        setRenderer(transparentRenderer);
        // Set after the renderer: draws frames continuously, not only on request.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public void resumeRendering() {
        // Null until setTransparentRenderer is called, so both calls do nothing.
        if (renderer != null) {
            renderer.onResume();
        }
    }

    public void pauseRendering() {
        if (renderer != null) {
            renderer.onPause();
        }
    }

    /**
     * A renderer which supports pause and resume functionality.
     */
    public interface TransparentRenderer extends GLSurfaceView.Renderer {
        void onResume();
        void onPause();
    }
}

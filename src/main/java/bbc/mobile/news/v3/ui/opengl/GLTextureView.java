package bbc.mobile.news.v3.ui.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that takes a GLSurfaceView-style renderer and follows the host's resume and pause.
 * Stand-in: drawing with GL is a device's work, so this runs no EGL thread and draws no frame;
 * the EGL settings, render mode, resume and pause are accepted and have no effect.
 */
public class GLTextureView extends TextureView {

    private GLSurfaceView.Renderer renderer;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
    }

    /**
     * Only one renderer may be set, as with GLSurfaceView.
     */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

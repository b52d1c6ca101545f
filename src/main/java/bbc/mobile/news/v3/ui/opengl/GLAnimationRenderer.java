package bbc.mobile.news.v3.ui.opengl;

import android.opengl.GLES20;

import bbc.mobile.news.v3.ui.graphics.AtlasMeta;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the frames of a texture atlas: resume starts the animation from its first frame, and each
 * drawn frame steps the ticker while it runs. Stand-in: drawing with GL is a device's work, so a
 * frame clears the surface to transparent and the atlas regions are stepped but not drawn.
 */
public class GLAnimationRenderer implements TransparentGLTextureView.TransparentRenderer {

    private final TextureAtlasAnimationTicker ticker;
    private volatile boolean running;

    public GLAnimationRenderer(AtlasMeta atlasMeta) {
        ticker = new TextureAtlasAnimationTicker(atlasMeta);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (running) {
            ticker.nextFrame();
        }
    }

    @Override
    public void onResume() {
        ticker.restart();
        running = true;
    }

    @Override
    public void onPause() {
        running = false;
    }
}

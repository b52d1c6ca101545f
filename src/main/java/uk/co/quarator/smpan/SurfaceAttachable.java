package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

/**
 * Contract for giving a video viewport a Surface and for placing it in, or removing it from, a
 * parent ViewGroup.
 */
public interface SurfaceAttachable {
    /**
     * Set the Surface on which video is rendered.
     *
     * @param surface the android.view.Surface implementation.
     */
    void setSurface(Surface surface);

    /**
     * Attach an SMP video viewport to an android parent ViewGroup.
     *
     * @param viewGroup ViewGroup in which to render video
     */
    void attachToView(ViewGroup viewGroup);

    /**
     * Detach a video viewport from an android parent ViewGroup.
     */
    void detach();

    /**
     * Release the attached surface.
     */
    void release();
}

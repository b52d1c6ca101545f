/*
 * Keeps the surfaces in attach order as a stack, with the newest one in use. It also remembers the
 * subtitles holder and whether subtitles are shown, so a decoder set later gets the same state at
 * once. Changes reach the decoder only while one is set.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;

/**
 * Joins the surface and subtitles holder of the showing window to the prepared decoder, whichever
 * of them comes first. When a window goes (leaving full screen), the video moves back to the
 * surface of the window shown before it.
 */
public final class ExoPlayerSurfaceManager implements CanManageSurfaces, CanManageExoPlayer, SubtitlesSource {

    private SurfaceAttachable decoder;
    private final List<Surface> surfaces = new ArrayList<>();
    private Surface surface;
    private ViewGroup subtitlesHolder;
    private boolean subtitlesShown;

    @Override
    public void setDecoder(SurfaceAttachable decoder) {
        if (this.decoder != null && surface != null) {
            this.decoder.detach();
        }
        this.decoder = decoder;
        if (decoder != null) {
            if (surface != null) {
                decoder.setSurface(surface);
            }
            if (subtitlesShown) {
                decoder.attachToView(subtitlesHolder);
            }
        }
    }

    @Override
    public void attachSurface(Surface surface) {
        // Removing first keeps each surface in the list once and moves a re-attached one to the
        // top.
        surfaces.remove(surface);
        surfaces.add(surface);
        this.surface = surface;
        if (decoder != null) {
            decoder.setSurface(surface);
        }
    }

    @Override
    public void detachSurface(Surface surface) {
        surfaces.remove(surface);
        if (this.surface == surface) {
            // Suppose A is attached embedded and then B full screen, giving [A, B]. Detaching B
            // makes A current again and gives it to the decoder. Detaching A instead only drops it
            // from the list.
            this.surface = surfaces.isEmpty() ? null : surfaces.get(surfaces.size() - 1);
            if (decoder != null) {
                if (this.surface != null) {
                    decoder.setSurface(this.surface);
                } else {
                    decoder.detach();
                }
            }
        }
    }

    @Override
    public void attachSubtitlesHolder(ViewGroup subtitlesHolder) {
        this.subtitlesHolder = subtitlesHolder;
        if (decoder != null && subtitlesShown) {
            decoder.attachToView(subtitlesHolder);
        }
    }

    @Override
    public void detachSubtitlesHolder(ViewGroup subtitlesHolder) {
        // Only the holder in use counts, so a late detach of an old holder after a new one was
        // attached changes nothing.
        if (this.subtitlesHolder == subtitlesHolder) {
            if (decoder != null) {
                decoder.release();
            }
            this.subtitlesHolder = null;
        }
    }

    @Override
    public void showSubtitles() {
        subtitlesShown = true;
        if (decoder != null) {
            decoder.attachToView(subtitlesHolder);
        }
    }

    @Override
    public void hideSubtitles() {
        subtitlesShown = false;
        if (decoder != null) {
            decoder.release();
        }
    }
}

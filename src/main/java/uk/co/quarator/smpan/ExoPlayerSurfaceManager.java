package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;

/**
 * Joins the surface and subtitles holder of the showing window to the prepared decoder, whichever
 * of them comes first.
 */
public final class ExoPlayerSurfaceManager implements CanManageSurfaces, CanManageExoPlayer, SubtitlesSource {

    private SurfaceAttachable decoder;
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
        this.surface = surface;
        if (decoder != null) {
            decoder.setSurface(surface);
        }
    }

    @Override
    public void detachSurface(Surface surface) {
        if (this.surface == surface) {
            this.surface = null;
            if (decoder != null) {
                decoder.detach();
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

package uk.co.quarator.smpan.ui.launchview;

import android.view.ViewGroup;

/**
 * A placeholder for media in a page, which becomes the playout window when played.
 */
public interface EmbeddedPlayoutWindow {

    void attach(ViewGroup parent);
}

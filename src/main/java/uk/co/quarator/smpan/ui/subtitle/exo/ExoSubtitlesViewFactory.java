/*
 * Makes a new subtitles view for the given context on each call.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;

public final class ExoSubtitlesViewFactory {

    public ExoSubtitlesView create(Context context) {
        return new ExoSubtitlesView(context);
    }
}

/*
 * A view whose visibility is its whole state. VISIBLE takes up its laid-out size below the
 * subtitles; GONE takes none, so the subtitles drop back down.
 */
package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Takes up room under the subtitles only while the controls show.
 */
public final class SubtitlesSpacer extends View implements SubtitlesSpacerScene {

    public SubtitlesSpacer(Context context) {
        super(context);
    }

    public SubtitlesSpacer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void raiseSubtitles() {
        setVisibility(VISIBLE);
    }

    @Override
    public void lowerSubtitles() {
        setVisibility(GONE);
    }
}

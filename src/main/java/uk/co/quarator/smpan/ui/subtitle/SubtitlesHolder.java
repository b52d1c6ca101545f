package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the video that subtitles are drawn in.
 */
public final class SubtitlesHolder extends FrameLayout {

    public SubtitlesHolder(Context context) {
        super(context);
    }

    public SubtitlesHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

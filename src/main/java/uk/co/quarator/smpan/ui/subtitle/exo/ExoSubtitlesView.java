/*
 * A TextView that joins the text of each cue with newlines and shows the result centred at the
 * bottom.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

/**
 * Shows the current subtitle cues, one line each, at the bottom of its holder.
 */
public final class ExoSubtitlesView extends TextView {

    public ExoSubtitlesView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            // The newline goes between cues, not after the last; an empty list clears the text.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(cue.text);
        }
        setText(text);
    }
}

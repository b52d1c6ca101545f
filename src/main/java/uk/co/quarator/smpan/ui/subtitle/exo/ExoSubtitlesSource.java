package uk.co.quarator.smpan.ui.subtitle.exo;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

/**
 * Hands out the subtitle cues a text renderer produces.
 */
public interface ExoSubtitlesSource {

    void addListener(ExoSubtitlesListener listener);

    void removeListener(ExoSubtitlesListener listener);

    interface ExoSubtitlesListener {
        void onCues(List<Cue> cues);
    }
}

/*
 * Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer:exoplayer, not served): only the
 * members the in-tree player calls. Decoding is a device's work, so the stand-in plays the content
 * address through android.media.MediaPlayer and reports its states the way ExoPlayer does.
 */
package com.google.android.exoplayer.text;

import java.util.List;

/** Receives the subtitle cues that are current. */
public interface TextRenderer {

    void onCues(List<Cue> cues);
}

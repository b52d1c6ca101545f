/*
 * Supplies the progress and seek displayers bound to a given transport controls scene; the playout
 * window builder delegates to it.
 */
package bbc.mobile.news.v3.smp.controls;

import bbc.mobile.news.v3.smp.upstream.MediaProgressDisplayer;

import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public interface MediaProgressDisplayerProvider {

    MediaProgressDisplayer getProgressDisplayer(TransportControlsScene transportControlsScene);
    MediaProgressDisplayer getSeekDisplayer(TransportControlsScene transportControlsScene);

}

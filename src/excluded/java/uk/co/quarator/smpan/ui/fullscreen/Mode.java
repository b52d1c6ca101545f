/*
 * Declares two ways of entering full screen, one of which also says whether the entry came from a
 * rotation. ModeFactory maps each of its constants to its own Mode implementation.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.SMP;

public interface Mode {

    void enterFullScreen(SMP smp, FullScreenContainer fullScreenContainer);

    void enterFullScreen(SMP smp, FullScreenContainer fullScreenContainer, boolean fromRotation);

    enum ModeFactory {
        FullScreen {
            @Override
            Mode create() {
                return new FullscreenMode();
            }
        },
        FullScreenOnly {
            @Override
            Mode create() {
                return new FullscreenOnlyMode();
            }
        };

        /**
         * Each call builds a new instance with new, so callers never share a Mode.
         */
        abstract Mode create();
    }

}

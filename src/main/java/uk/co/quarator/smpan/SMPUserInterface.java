package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The player's views: a placeholder to embed in a page, the playout window itself, and the
 * navigation between embedded and full screen.
 */
public interface SMPUserInterface {

    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation);

    PlayoutWindow playoutWindow();

    UINavigationController fullScreenNavigationController();
}

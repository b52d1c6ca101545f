/*
 * Describes the playout window view as one object that plays several library roles at once. The
 * presenter factory and plugin registry can then pass the same window wherever a scene, icon tray,
 * view layer, accessibility helper or chrome observable is needed, and fetch its individual scenes
 * from it.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.view.View;

import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessageScene;
import uk.co.quarator.smpan.ui.playoutwindow.HoldingImageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public interface PlayoutWindowInterface extends AccessibilityHelper,
        PlayoutWindow.IconTrays,
        PlayoutWindow.ViewLayers,
        PlayoutWindowScene,
        SMPChromeObservable {

    ErrorMessageScene getErrorMessageScene();

    HoldingImageScene getHoldingImageScene();

    View getView();

    TransportControlsScene getTransportControlsScene2();

    /**
     * May return null; the presenter factory builds a top-bar presenter only when it does not.
     */
    TopBarScene getTopBarScene2();

    SubtitleControlsScene getSubtitleControlsScene2();

    SubtitlesSpacerScene getSubtitlesSpacerScene();

    SMPChromeScene getChromeScene2();
}

/*
 * Contract for whatever supplies the player's chrome pieces: subtitle, top bar and transport
 * control scenes, progress displayers, the chrome scene and its event observable, and whether
 * chrome is enabled at all.
 */
package bbc.mobile.news.v3.smp.controls;

import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public interface ChromeProvider {

   boolean isChromeEnabled();
   SubtitleControlsScene getSubtitleControlsScene();
   TopBarScene getTopBarScene();
   TransportControlsScene getTransportControlsScene();
   MediaProgressDisplayerProvider getMediaProgressDisplayerProvider();
   ChromeScene getChromeScene();
   SMPChromeObservable getChromeObservable();
}

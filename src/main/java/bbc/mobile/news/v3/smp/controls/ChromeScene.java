/*
 * Player chrome scene with listener registration and direct control: show or hide the chrome, ask
 * whether it is showing, and mark the scene active or inactive.
 */
package bbc.mobile.news.v3.smp.controls;

import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;

public interface ChromeScene extends SMPChromeScene {

    void addChromeEventListener(SMPChromeObservable.ChromeEventListener listener);

    void setChromeVisible(boolean chromeVisible);

    void removeChromeEventListener(SMPChromeObservable.ChromeEventListener listener);

    boolean isChromeShowing();

    void hideChrome();

    void setIsActive(boolean isActive);
}

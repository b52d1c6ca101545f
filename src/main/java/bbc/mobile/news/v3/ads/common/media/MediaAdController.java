/*
 * Media advert controller with no behaviour: the constructor keeps none of its arguments, every
 * void method has an empty body, and the getters report no callback and no advert activity.
 */
package bbc.mobile.news.v3.ads.common.media;

import android.view.ViewGroup;

import bbc.mobile.news.v3.common.media.AdTimeoutController;
import bbc.mobile.news.v3.common.media.InternalMediaPlayerInterface;
import bbc.mobile.news.v3.common.media.PlayerCallback;

public class MediaAdController {

    //region Constructors

    public MediaAdController(AdTimeoutController adTimeoutController, ViewGroup displayView, String language, InternalMediaPlayerInterface mediaPlayer) {
    }

    //endregion

    //region Life cycle

    public void onNewContainerView(ViewGroup displayView) {

    }

    //endregion

    //region Logic

    public void requestAndPlayAds() {

    }

    public void setContentVideo(String uri) {

    }

    public void onTimeOut() {

    }

    public void preMediaPlayerFinish() {

    }

    //endregion

    //region Simple getters / setters

    public PlayerCallback getPlayerCallback() {
        // Always null, so no player callback comes from this controller.
        return null;
    }

    /**
     * Always false, so callers never see an advert as playing.
     */
    public boolean isAdPlaying() {
        return false;
    }

    /**
     * Always false, so no advert is ever reported as on screen.
     */
    public boolean isAdDisplayed() {
        return false;
    }

    public void setAdTagUrl(String adTagUrl) {

    }

    //endregion
}

package bbc.mobile.news.v3.model.app.newstream;

/**
 * Empty ad to occupy the position in the list that normally shows an ad
 */

public abstract class NewstreamNoAd extends NewstreamAd {
    /**
     * Concrete subclasses still implement the click, impression and isCached hooks themselves.
     */
    protected NewstreamNoAd(int position) {
        super(position);
    }
}

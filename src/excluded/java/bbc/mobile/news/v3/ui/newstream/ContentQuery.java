/*
 * Lets a displayed page answer whether it shows a given item or a given ad; the two checks are
 * independent.
 */
package bbc.mobile.news.v3.ui.newstream;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

public interface ContentQuery {

    /**
     * Implementations decide what counts as a match; CompleteFragment compares references.
     */
    boolean matchesItem(NewstreamItem item);

    boolean matchesAd(NewstreamAd newstreamAd);
}

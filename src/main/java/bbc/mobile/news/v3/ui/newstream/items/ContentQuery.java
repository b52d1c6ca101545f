/*
 * Predicate over newstream content that tells whether a given ad or item matches.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

public interface ContentQuery {
    boolean matchesAd(NewstreamAd ad);
    boolean matchesItem(NewstreamItem item);
}

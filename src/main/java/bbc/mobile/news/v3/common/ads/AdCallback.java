/*
 * Callback told only when an advert request succeeds.
 */
package bbc.mobile.news.v3.common.ads;

public interface AdCallback {
    void onAdRequestSucceeded();
}

/*
 * Reports an advert request's outcome per layoutable, passing the advert view on success.
 */
package bbc.mobile.news.v3.common.layout;

import android.view.View;

import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;

public interface AdCallback {
    void onAdRequestFailed(Layoutable layoutable);

    void onAdRequestSucceeded(View view, Layoutable layoutable);
}

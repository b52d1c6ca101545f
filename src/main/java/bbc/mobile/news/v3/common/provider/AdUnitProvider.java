/*
 * Supplies an ad unit id chosen by orientation, optionally also by a content item.
 */
package bbc.mobile.news.v3.common.provider;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdUnitProvider {
    String getAdUnitId(boolean isPortrait);

    String getAdUnitId(boolean isPortrait, @NonNull ItemContent itemContent);
}

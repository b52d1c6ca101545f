/*
 * Loader for a collection by content id; it adds nothing and only forwards its arguments to
 * CollectionLoader.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.loaders.CollectionLoader;

public class MostPopularLoader extends CollectionLoader {
    public MostPopularLoader(Context context, Bundle args, String contentId) {
        super(context, args, contentId);
    }
}

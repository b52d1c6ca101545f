package bbc.mobile.news.v3.widget;

import android.content.Context;

/**
 * Adds nothing to BaseNewstreamBanner except a code-only constructor.
 */
public class StoriesBanner extends BaseNewstreamBanner {

    public StoriesBanner(Context context) {
        super(context);
    }

}

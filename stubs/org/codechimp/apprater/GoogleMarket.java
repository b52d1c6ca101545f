/*
 * Stand-in for the AppRater library's GoogleMarket (com.github.codechimp-org.apprater, not served
 * by Maven Central): the Play store page of the app.
 */
package org.codechimp.apprater;

import android.content.Context;
import android.net.Uri;

public class GoogleMarket extends Market {

    @Override
    public Uri getMarketURI(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }
}

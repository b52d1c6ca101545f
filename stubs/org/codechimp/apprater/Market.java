/*
 * Stand-in for the AppRater library's Market (com.github.codechimp-org.apprater, not served by
 * Maven Central): a store whose page the rating prompt opens. Only the member the app calls.
 */
package org.codechimp.apprater;

import android.content.Context;
import android.net.Uri;

public abstract class Market {

    /**
     * The address of this app's page in the store, built from the package name.
     */
    public abstract Uri getMarketURI(Context context);
}

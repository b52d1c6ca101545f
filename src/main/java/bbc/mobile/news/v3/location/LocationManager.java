/*
 * Contract for a location service: a caller requests permission through an Activity, passes the
 * answer to onPermissionResult, and can then query availability, a status code and local news.
 */
package bbc.mobile.news.v3.location;

import android.app.Activity;
import android.content.Context;

import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.util.List;

public interface LocationManager {
    boolean isLocationAvailable();

    @LocationStatusCode
    int getStatusCode();

    List<LocalNewsModel> getLocalNews();

    void requestPermission(Activity activity);

    void setEnabled(Context context, boolean enabled);

    void refresh();

    /**
     * The answer to the location permission request made through requestPermission.
     */
    void onPermissionResult(Activity activity, boolean granted);

    /**
     * Marker for getStatusCode's int. It declares no values or meta-annotations, so it does not
     * restrict which ints are returned.
     */
    @interface LocationStatusCode {
    }
}

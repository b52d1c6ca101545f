/*
 * Declares the contract for a location service that reports one of the status codes below and
 * supplies local news suggestions. Callers must call init with a download manager and endpoint
 * provider before use. Permission requests and their results, along with app-foreground events,
 * are passed in through the other methods.
 */
package bbc.mobile.news.v3.common.location;

import android.app.Activity;
import android.content.Context;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.util.List;

/**
 * Service Contract for Location Manager
 */
public interface LocationManager {

    /**
     * The codes are plain ints. ATTEMPTING and SUCCESSFUL are progress states, and the rest name
     * distinct failure causes.
     */
    int ATTEMPTING = 0;
    int SUCCESSFUL = 1;
    int FAILURE_PERMISSION_DENIED = 2;
    int FAILURE_GLOBAL_LOCATION_SETTINGS_DISABLED = 3;
    int FAILURE_GOOGLE_PLAY_SERVICES_PROBLEM = 4;
    int FAILURE_GOOGLE_PLAY_FAILED_CONNECTION = 5;
    int FAILURE_DISABLED = 6;
    int FAILURE_FETCH_BBC_REGIONS = 7;
    int FAILURE_NO_BBC_REGIONS_IN_RANGE = 8;
    int FAILURE_LOCATION_UNAVAILABLE = 9;

    @LocationStatusCode
    int getStatusCode();
    boolean hasSucceeded();
    List<LocalNewsModel> getSuggestions();
    void init(DownloadManager downloadManager, EndpointProvider endpointProvider);
    void requestLocationPermission(Activity activity);
    void onRequestLocationPermissionsResult(Context context, boolean gotLocationPermission);
    void onAppForegrounded();

    /**
     * This annotation has no members or retention settings, so it only marks the status-code
     * return.
     */
    public @interface LocationStatusCode {
    }
}

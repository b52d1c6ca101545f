/*
 * Wraps an optional location manager that is found by class name at runtime and initialised at
 * construction. If that class is missing or any step fails, getInstance returns null, so callers
 * must handle a missing location feature.
 */
package bbc.mobile.news.v3.common.location;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

public class LocationManagerProvider {
    private LocationManager locationManager;

    public LocationManagerProvider(DownloadManager downloadManager, EndpointProvider endpointProvider) {
        // Any exception here, from loading the class, instantiating it or running init, leaves the
        // manager null. This includes a manager that was created but then failed init.
        try {
            locationManager = createLocationManager();
            locationManager.init(downloadManager, endpointProvider);
        } catch (Exception e) {
            locationManager = null;
        }
    }

    @Nullable
    public LocationManager getInstance() {
        return locationManager;
    }

    private LocationManager createLocationManager() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // The class needs a public no-argument constructor, or newInstance throws.
        Class<?> locationManagerClass = Class.forName("bbc.mobile.news.v3.location.LocationManagerImpl");
        LocationManager locationManager = (LocationManager) locationManagerClass.newInstance();
        return locationManager;
    }
}

package bbc.mobile.news.v3.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The device's network under Robolectric, whose active network has no internet capability where a
 * phone on Wi-Fi has a validated one with internet: each test's device is on such a network from its
 * start, as its application starts, until the test sets other capabilities. Every test runs with it
 * (robolectric.properties).
 */
@Implements(ConnectivityManager.class)
public class ShadowDeviceNetwork extends ShadowConnectivityManager {

    private static Application online;

    public ShadowDeviceNetwork() {
        // the first connectivity manager of each test's application readies the network
        Application application = ActivityThread.currentApplication();
        if (online != application) {
            online = application;
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            setNetworkCapabilities(getActiveNetwork(), wifi);
        }
    }
}

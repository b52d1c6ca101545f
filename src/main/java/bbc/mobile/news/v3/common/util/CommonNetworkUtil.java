/*
 * Reports network state from the context's ConnectivityManager: the kind of active connection,
 * whether one is up or coming up, and whether airplane mode is set. Both network queries go
 * through getActiveNetworkInfo, so no active network means OFFLINE and not connected.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.annotation.Nullable;

public class CommonNetworkUtil {

    private final Context context;

    /**
     * toString gives the label rather than the constant name, e.g. CONNECTION_MOBILE prints
     * "mobile-network".
     */
    public enum ConnectionType {
        CONNECTION_WIFI ("wifi"),
        CONNECTION_MOBILE ("mobile-network"),
        CONNECTION_UNKNOWN ("unknown"),
        CONNECTION_OFFLINE ("offline");

        private String value;

        ConnectionType(String string) {
            value = string;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private final static String TAG = CommonNetworkUtil.class.getSimpleName();

    public CommonNetworkUtil(Context mContext) {
        context = mContext;
    }

    public ConnectionType getConnectionType() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // Only a fully connected network counts here, while isConnected also accepts connecting.
        // During connection setup this returns OFFLINE while isConnected returns true.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectionType.CONNECTION_MOBILE;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectionType.CONNECTION_WIFI;
            } else {
                // Any connected type other than mobile or Wi-Fi, such as Ethernet, lands here.
                return ConnectionType.CONNECTION_UNKNOWN;
            }
        } else {
            return ConnectionType.CONNECTION_OFFLINE;
        }
    }

    /**
     * Checks if there is a network connection available.
     * @return True if active network information is found and is connected or in the process of
     * connecting.
     */
    public boolean isConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public boolean isAirplaneModeOn() {
        // A missing setting defaults to 0, which reads as airplane mode off.
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Nullable private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

}

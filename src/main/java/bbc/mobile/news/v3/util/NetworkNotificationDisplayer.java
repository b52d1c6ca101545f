/*
 * Shows a styled snackbar when the network utility reports no connection. The wording differs for
 * airplane mode and for plain loss of connectivity, and the action opens the matching system
 * settings screen.
 */
package bbc.mobile.news.v3.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;

/**
 * Displays a snackbar warning when the app is not connected, with an action leading to the settings.
 */
public class NetworkNotificationDisplayer {

    private final Context mContext;
    private final CommonNetworkUtil mNetworkUtil;
    public NetworkNotificationDisplayer(Context context) {
        mContext = context;
        mNetworkUtil = new CommonNetworkUtil(context);
    }

    /**
     * Returns true only when the snackbar was shown; when connected, nothing is displayed and
     * false is returned.
     */
    public boolean triggerConnectivityReminder(View view) {
        // Airplane mode is read once and captured by the action lambda, so the screen it opens
        // matches the message shown even if the mode changes before the tap.
        boolean airplaneMode = mNetworkUtil.isAirplaneModeOn();
        if (!mNetworkUtil.isConnected()) {
            BBCSnackbar.makeStyledSnackbar(view,
                    airplaneMode ? mContext.getString(R.string.airplane_mode_warning) : mContext.getString(R.string.not_connected_internet_warning),
                    0 /* Snackbar.LENGTH_LONG */)
                            .setAction(mContext.getString(R.string.action_settings), v -> {
                                        if (airplaneMode) {
                                            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                                            // These string extras are read by the settings screen;
                                            // they name the airplane mode fragment and turn
                                            // headers off.
                                            intent.putExtra(":android:show_fragment",
                                                    "com.android.settings.AirplaneModeSettings");
                                            intent.putExtra(":android:no_headers", true);
                                            mContext.startActivity(intent);
                                        } else {
                                            Intent setIntent = new Intent(Settings.ACTION_SETTINGS);
                                            mContext.startActivity(setIntent);
                                        }
                                    }
                            ).show();
            return true;
        }
        return false;
    }
}

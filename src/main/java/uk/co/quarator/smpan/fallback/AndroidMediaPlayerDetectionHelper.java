package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

final class AndroidMediaPlayerDetectionHelper implements MediaPlayerDetectionHelper {
    private static final String TAG = AndroidMediaPlayerDetectionHelper.class.getSimpleName();

    private Context context;

    public AndroidMediaPlayerDetectionHelper(Context context) {
        this.context = context;
    }

    /**
     * Detect the presence of the Media Player app on the current device.
     * <p />
     * The Media Player is used as a fallback should SMP fail to find any playable content.
     *
     * @return <code>true</code> if the Media Player app is installed or <code>false</code> otherwise.
     */
    @Override
    public boolean isInstalled() {
        // The app counts as installed when getApplicationInfo finds the package; flags 0 asks for
        // no extra data. A missing package throws NameNotFoundException, which is logged at debug
        // level and reported as false.
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo("air.uk.co.bbc.android.mediaplayer", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.toString());
            return false;
        }
    }
}

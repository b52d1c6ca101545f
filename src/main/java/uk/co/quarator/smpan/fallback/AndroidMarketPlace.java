package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

final class AndroidMarketPlace implements MarketPlace {

    private Context context;

    public AndroidMarketPlace(Context context) {
        this.context = context;
    }

    /**
     * Open a page in Android Market for a given package.
     *
     * @param packageName The Android package name for the application the user may want to install.
     */
    @Override
    public void openMarketPage(String packageName) {
        String PLUGIN_STORE_LINK = "market://details?id=" + packageName;
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the store page off the back stack once the user leaves it.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, so it is added only above SDK 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        marketIntent.setData(Uri.parse(PLUGIN_STORE_LINK));
        context.startActivity(marketIntent);
    }
}

/*
 * Groups the outcome types of a local-news fetch. The two failure types that need user action each
 * carry a resolve method, which opens the location settings screen or the permission prompt.
 */
package bbc.mobile.news.v3.common.local;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.List;

public class LocalNewsState {
    public static class Successful {
        private final List<ItemContent> items;
        /**
         * Package-private, so only this package can build a successful state.
         */
        Successful(List<ItemContent> items) {
            this.items = items;
        }

        public List<ItemContent> getItems() {
            return items;
        }
    }

    public static class Unsuccessful {
    }

    public static class LocationServicesOff {
        public void resolve(Context context) {
            Intent request = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(request);
        }
    }

    public static class PermissionDenied {
        public void resolve(Activity activity) {
            // The user's answer comes back to the activity's onRequestPermissionsResult with this
            // request code.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
        }
    }
}

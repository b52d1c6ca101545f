/*
 * Reads a file from the app's bundled assets, using the key as the asset path, and returns its
 * contents decoded as UTF-8.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StringFromAsset implements BodySource<String, String> {

    public static final String TAG = StringFromAsset.class.getSimpleName();
    private final Context context;

    public StringFromAsset(Context context) {
        this.context = context;
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }

    @Override
    public String body(String key, FetchOptions params) throws Exception {
        // Only logs when called on the main thread; the disk read goes ahead anyway.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            BBCLog.e(TAG, "Attempt to run disk call on main thread");
            BBCLog.e(TAG, Log.getStackTraceString(new RuntimeException()));
        }

        // AssetManager.open throws an IOException if no asset exists at this path.
        InputStream is = context.getAssets().open(key);
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }

            // Decoding happens once, after all bytes are gathered, so a multi-byte character split
            // across two 1024-byte reads still decodes correctly.
            return result.toString("UTF-8");
        } finally {
            // Runs even when a read throws, so the asset stream is always released.
            is.close();
        }

    }

}

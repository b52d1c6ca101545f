// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer:exoplayer, not served): only the
// members the Newstream video ad (VideoAdFragment) calls. Ads are off in this build; it decodes nothing.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.1";
    }
}

/*
 * Singleton that gives the base static-file manager everything specific to the layout map: the
 * local filename, a bundled asset and a URL suffix chosen by device size, the layout endpoint and
 * an update intent. The size flags are read from resources once, when the class is initialized, so
 * ContextManager must already hold a context at that point.
 */
package bbc.mobile.news.v3.managers;

import android.app.PendingIntent;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.SynchronousBaseStaticFileManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.model.app.EndPointParams;

public class LayoutManager extends SynchronousBaseStaticFileManager<LayoutMap> {
    private static final String TAG = LayoutManager.class.getSimpleName();
    private static final EndPointParams.EndPoint endPoint = EndPointParams.EndPoint.LAYOUT;
    private static final boolean isTablet = ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet);
    private static final boolean isLargeTablet = ContextManager.getContext().getResources().getBoolean(R.bool.is_large_tablet);

    public static LayoutManager getInstance() {
        return Loader.INSTANCE;
    }

    private LayoutManager() {
        super(LayoutMap.class);
    }

    /**
     * Holder idiom: Java class initialization creates INSTANCE on the first getInstance call, and
     * does so only once, even across threads.
     */
    private static class Loader {
        static final LayoutManager INSTANCE = new LayoutManager();
    }

    @Override
    protected String getLogDescription() {
        return "layout";
    }

    @Override
    public String getLocalFilename() {
        return "layout.json";
    }

    @Override
    protected String getAssetFilename() {
        // Returns the phone asset when isTablet is false, the tablet asset when isTablet is true
        // and isLargeTablet is false, and the large asset only when both are true.
        return !isTablet ?
                "layouts/layout-phone.json" :
                !isLargeTablet ?
                        "layouts/layout-tablet.json" :
                        "layouts/layout-tablet_large.json";
    }

    @Override
    protected EndPointParams.EndPoint getEndPoint() {
        return endPoint;
    }

    @Override
    public PendingIntent getUpdatePendingIntent() {
        return CommonManager.get().getSyncEventIntents().updateLayout(ContextManager.getContext());
    }

    @Override
    protected String getUrlSuffix() {
        // The phone file is chosen only when both flags are false. isLargeTablet true selects the
        // large tablet file whatever isTablet says.
        return !isTablet && !isLargeTablet ? "layout-phone.json" : !isLargeTablet ? "layout-tablet.json" : "layout-tablet_large.json";
    }

    /**
     * Hook from the base manager; here it only records a flag through SharedPreferencesManager.
     */
    @Override
    protected void onAssetFileLoaded() {
        SharedPreferencesManager.setLoadedCompactAtLeastOnce();
    }
}

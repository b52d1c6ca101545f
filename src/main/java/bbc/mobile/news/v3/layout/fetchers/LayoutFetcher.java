/*
 * Supplies the layout model by plugging a device-specific JSON file name into the shared network
 * fetch path that the base class runs. The base class handles endpoint lookup and the network
 * call. This class only picks the URL suffix from two boolean resources read through the stored
 * context.
 */
package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.ModelFromNetworkFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.model.app.EndPointParams;

public class LayoutFetcher extends ModelFromNetworkFetcher<LayoutMap> {
    /**
     * Used on every suffix lookup to read the device-size boolean resources.
     */
    private final Context context;

    public LayoutFetcher(Context context,
                         EndpointProvider endpointProvider,
                         EndPointParams.EndPoint endPoint,
                         Fetcher<String, LayoutMap> networkFetcher) {
        super(endpointProvider, endPoint, networkFetcher);
        this.context = context;
    }

    @Override
    protected String getUrlSuffix() {
        // The large-tablet check runs first, so a device with both flags true gets
        // layout-tablet_large.json. Only is_tablet true gives layout-tablet.json, and neither flag
        // gives layout-phone.json.
        return isLargeTablet() ? "layout-tablet_large.json" : isTablet() ? "layout-tablet.json" : "layout-phone.json";
    }

    private boolean isTablet() {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    private boolean isLargeTablet() {
        return context.getResources().getBoolean(R.bool.is_large_tablet);
    }
}

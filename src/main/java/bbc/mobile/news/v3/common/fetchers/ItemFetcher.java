/*
 * Turns an item id into an Observable of the model. Ids that start with the bundled-asset prefix
 * go to the asset fetcher with the prefix removed. Any other id is added as a cps_id parameter to
 * the endpoint URL and goes to the network fetcher. Errors while building the URL come back as an
 * error Observable rather than being thrown, so callers see both outcomes through the same stream.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Observable;

public class ItemFetcher<T> implements ItemModelFetch<T> {
    /**
     * Qualifies the item fetcher whose network fetches share one cache.
     */
    public static final String SINGLE = "itemFetcherWithCache";

    private static final String ASSET_PATH_PREFIX = "file:///android_asset/";

    private final EndpointProvider endpointProvider;

    private final EndPointParams.EndPoint endPoint;

    private final Fetcher<String, T> networkFetcher;

    private final Fetcher<String, T> assetFetcher;

    public ItemFetcher(EndpointProvider endpointProvider, EndPointParams.EndPoint endPoint,
                       Fetcher<String, T> networkFetcher,
                       Fetcher<String, T> assetFetcher) {
        this.endpointProvider = endpointProvider;
        this.endPoint = endPoint;
        this.networkFetcher = networkFetcher;
        this.assetFetcher = assetFetcher;
    }

    @Override
    public Observable<T> fetch(String id, FetchOptions fetchOptions) {
        // A null id throws a NullPointerException from startsWith below instead of producing an
        // error Observable.
        Observable<T> result;
        // Bundled asset ids are read locally, everything else goes to the endpoint
        if(id.startsWith(ASSET_PATH_PREFIX)) {
            result = assetFetcher.fetch(stripAssetPrefix(id), fetchOptions);
        } else {
            try {
                // buildUrl can throw MalformedURLException from new URL or
                // UnsupportedEncodingException from the builder. Both are caught below, so fetch
                // never throws them to the caller.
                result = networkFetcher.fetch(buildUrl(id).toString(), fetchOptions);
            } catch (MalformedURLException | UnsupportedEncodingException e) {
                result = Observable.error(e);
            }
        }
        return result;
    }

    /**
     * Asks the EndpointProvider for the endpoint's base URL on every call, then appends the raw id
     * as the cps_id parameter.
     */
    private URL buildUrl(String id) throws MalformedURLException, UnsupportedEncodingException {
        return new URL(EndpointUrlBuilder.fromUrl(endpointProvider.getUrl(endPoint))
                .addParameter("cps_id", id)
                .build());
    }

    /**
     * Called only after the startsWith check has passed, so the substring is always in range.
     */
    private String stripAssetPrefix(String id) {
        return id.substring(ASSET_PATH_PREFIX.length());
    }
}

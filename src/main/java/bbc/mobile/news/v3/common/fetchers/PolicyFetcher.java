/*
 * Supplies the app's policy model, starting from the bundled copy at policy/policy.json. When the
 * preferences flag marks the built-in policy as in use, only that asset is fetched. Otherwise each
 * asset model supplies the policy endpoint and TTL for fetching a newer policy from the network.
 * Failures building that request or fetching it fall back to the asset model instead of erroring,
 * and listen() merges both fetchers' results.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.endpoints.UrlQueryKeys;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PolicyFetcher implements ModelFetcher<PolicyModel> {

    static final String logTag = PolicyFetcher.class.getSimpleName();
    private static final EndPointParams.EndPoint policyEndpoint = EndPointParams.EndPoint.POLICY;

    private final Fetcher<String,PolicyModel> assetFetcher;
    private final BaseEndpointsConfiguration endpointsConfiguration;
    /**
     * Default options, used for the asset fetch: fresh for 5 minutes, usable stale for 30 days.
     */
    private final FetchOptions fetchOptions;

    private Fetcher<String,PolicyModel> networkFetcher;


    public PolicyFetcher(
            Fetcher<String,PolicyModel> assetFetcher,
            Fetcher<String,PolicyModel> networkFetcher,
            BaseEndpointsConfiguration baseEndpointsConfiguration) {

        this.assetFetcher = assetFetcher;
        this.networkFetcher = networkFetcher;
        this.endpointsConfiguration = baseEndpointsConfiguration;
        fetchOptions = new FetchOptions.Builder()
                .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30,TimeUnit.DAYS)
                .createFetchOptions();
    }

    @Override
    public Observable<PolicyModel> fetch() {

        final Observable<PolicyModel> observable =
                Observable.defer(() -> Observable.just(SharedPreferencesManager.isPolicyFileBuiltIn()))
                        .switchMap(this::fetchFromAssetsOrNetwork);

        return observable;
    }


    Observable<PolicyModel> fetchFromAssetsOrNetwork(Boolean isAssetsPolicy) {

        if (isAssetsPolicy) {
            return assetFetcher.fetch("policy/policy.json", fetchOptions);
        } else {
            final Observable<PolicyModel> observable =
                    assetFetcher.fetch("policy/policy.json", fetchOptions)
                            .switchMap(this::fetchFromNetwork);

            return observable;
        }
    }


    Observable<PolicyModel> fetchFromNetwork(PolicyModel modelFromAssets) {
        try {
            // The URL comes from the asset model's own endpoint list; a missing policy endpoint
            // throws here and is caught below, yielding the asset model.
            String policyUrl = buildPolicyUrl(modelFromAssets);
            final FetchOptions fetchOptions = modelFromAssets != null ? buildFetchOptions(modelFromAssets) : this.fetchOptions;

            final Observable<PolicyModel> observable =
                    networkFetcher.fetch(policyUrl,fetchOptions)
                            .onErrorReturn(error -> {
                                BBCLog.w(logTag, "Error fetching policy from network.  Error was: " + error.getMessage());
                                return modelFromAssets;
                            });

            return observable;
        } catch (Exception e) {
            BBCLog.w(logTag, "Error fetching policy.  Error was: " + e.getMessage());
            return Observable.just(modelFromAssets);
        }
    }

    @Override
    public Observable<PolicyModel> listen() {

        // A listener gets results from either source as they arrive.
        return Observable.merge(
                assetFetcher.listen(),
                networkFetcher.listen());
    }

    private String buildPolicyUrl(PolicyModel policyModel) throws RuntimeException, UnsupportedEncodingException {

        EndPointParams endpointPolicy = endpointsConfiguration.getEndpoint(policyModel.getEndpoints(), policyEndpoint);

        if (endpointPolicy != null) {
            return EndpointUrlBuilder.fromEndpoint(endpointPolicy)
                    .addQuery(UrlQueryKeys.DEFAULT_QUERY)
                    .build();
        } else {
            throw new RuntimeException("Policy endpoint is undefined");
        }
    }

    private FetchOptions buildFetchOptions(@NonNull PolicyModel model) {

        // Only called from fetchFromNetwork after buildPolicyUrl has succeeded with the same
        // lookup, and that method throws when the endpoint is missing. An endpoint TTL of 600000
        // ms gives a 10-minute fresh lifetime.
        EndPointParams endpointPolicy = endpointsConfiguration.getEndpoint(model.getEndpoints(), policyEndpoint);

        return new FetchOptions.Builder().
                setFreshLifetimeMs(endpointPolicy.getTtlMillis(), TimeUnit.MILLISECONDS)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions();
    }

}

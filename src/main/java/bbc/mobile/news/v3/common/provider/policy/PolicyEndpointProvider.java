/*
 * Answers endpoint questions from the policy model in two ways. getUrl and getTtlMillis are
 * synchronous: they call blockUntilPopulated and read the PolicyModel that onUpdate last stored.
 * The three availability methods instead call policyFetcher.fetch() on every call and map each
 * emitted model to a result, so they never read the stored model. All lookups go through
 * BaseEndpointsConfiguration.getEndpoint. A null result counts as a missing endpoint, and a
 * present one counts as down when its flagpole is not green.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.Map;

import rx.Observable;

public class PolicyEndpointProvider extends LazyModelFetcherObserver<PolicyModel> implements EndpointProvider {
    /**
     * Kept so the availability methods can start their own fetch, separate from the superclass.
     */
    private final PolicyFetcher policyFetcher;
    private final BaseEndpointsConfiguration endpointsConfiguration;
    /**
     * Set only by onUpdate, and read by getUrl and getTtlMillis after blockUntilPopulated.
     */
    private PolicyModel policyModel;

    public PolicyEndpointProvider(final BaseEndpointsConfiguration endpointConfiguration, final PolicyFetcher policyFetcher) {
        super(policyFetcher);
        this.endpointsConfiguration = endpointConfiguration;
        this.policyFetcher = policyFetcher;
    }

    @Override
    public String getUrl(EndPoint endpoint) {
        blockUntilPopulated();
        return getUrlFor(policyModel.getEndpoints(), endpoint);
    }

    @Override
    public Observable<EndpointStatus> getEndpointStatus(EndPoint endpoint) {
        // switchMap with Observable.just turns each fetched model into exactly one status.
        return policyFetcher.fetch()
                .switchMap((policyModel) -> {
                    final EndpointStatus status;
                    // The kill switch and a missing endpoint are checked before the flagpole, so
                    // either one gives STATE_CANNOT_INTERACT even if the flagpole would be green.
                    if(policyModel.isKillSwitchFlipped() || isMissing(policyModel.getEndpoints(), endpoint)) {
                        status = EndpointStatus.STATE_CANNOT_INTERACT;
                    } else {
                        final boolean markedDown = isMarkedDown(policyModel.getEndpoints(), endpoint);
                        status = markedDown ? EndpointStatus.STATE_MARKED_DOWN : EndpointStatus.STATE_AVAILABLE;
                    }

                    return Observable.just(status);
                });
    }

    @Override
    public Observable<Boolean> isEndpointAvailable(EndPoint endpoint) {
        return policyFetcher.fetch()
                .switchMap((policyModel) -> {
                    // Same three checks as getEndpointStatus. The result is true exactly when that
                    // status would be STATE_AVAILABLE.
                    final boolean available = !policyModel.isKillSwitchFlipped() && !isMissing(policyModel.getEndpoints(), endpoint) && !isMarkedDown(policyModel.getEndpoints(), endpoint);
                    return Observable.just(Boolean.valueOf(available));
                });
    }

    @Override
    public Observable<Boolean> areAllEndpointsAvailable(EndPoint[] endpoints) {
        return policyFetcher.fetch()
                .switchMap((policyModel) -> {
                    // Starts from the kill switch, and each endpoint can only turn the result
                    // false. An empty array yields true unless the kill switch is flipped.
                    boolean areAllEndpointsAvailable = !policyModel.isKillSwitchFlipped();
                    for (EndPoint endpoint : endpoints) {
                        // A missing endpoint stops the loop at once, and a marked-down one does
                        // not. For [A green, B absent, C red] the result is false at B and C is
                        // never looked up.
                        if (isMissing(policyModel.getEndpoints(), endpoint)) {
                            areAllEndpointsAvailable = false;
                            break;
                        } else if (isMarkedDown(policyModel.getEndpoints(), endpoint)) {
                            areAllEndpointsAvailable = false;
                        }
                    }
                    return Observable.just(areAllEndpointsAvailable);
                });
    }

    @Override
    public Long getTtlMillis(EndPoint endpoint) {
        // getTtlFor returns a primitive long, boxed here, so an unconfigured endpoint gives 0 and
        // never null.
        blockUntilPopulated();
        return getTtlFor(policyModel.getEndpoints(), endpoint);
    }

    @Override
    protected void onUpdate(final PolicyModel policyModel) {
        this.policyModel = policyModel;
    }

    /**
     * Null when the endpoint has no configured params, otherwise whatever href the params hold.
     */
    private String getUrlFor(Map<String, EndPointParams> endpoints, EndPoint endpoint) {
        EndPointParams params = endpointsConfiguration.getEndpoint(endpoints, endpoint);
        String href = null;
        if (params != null) {
            href = params.getHref();
        }
        return href;
    }

    private long getTtlFor(Map<String, EndPointParams> endpoints, EndPoint endpoint) {
        EndPointParams params = endpointsConfiguration.getEndpoint(endpoints, endpoint);
        long ttlMillis = 0;
        if (params != null) {
            ttlMillis = params.getTtlMillis();
        }
        return ttlMillis;
    }

    /**
     * A missing endpoint is not counted as marked down, so callers also check isMissing.
     */
    private boolean isMarkedDown(Map<String, EndPointParams> endpointsList, EndPoint endpoint) {
        EndPointParams unbounceParams = this.endpointsConfiguration.getEndpoint(endpointsList, endpoint);
        return unbounceParams != null && !unbounceParams.isFlagpoleGreen();
    }

    private boolean isMissing(Map<String, EndPointParams> endpointsList, EndPoint endpoint) {
        EndPointParams unbounceParams = this.endpointsConfiguration.getEndpoint(endpointsList, endpoint);
        return unbounceParams == null;
    }
}

/*
 * Resolves endpoint URLs and reports, as observables, whether endpoints can be used.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;

import rx.Observable;

public interface EndpointProvider {
    String getUrl(EndPoint endpoint);

    Observable<EndpointStatus> getEndpointStatus(EndPoint endpoint);

    Observable<Boolean> isEndpointAvailable(EndPoint endpoint);

    Observable<Boolean> areAllEndpointsAvailable(EndPoint[] endpoints);

    @Deprecated Long getTtlMillis(EndPoint endpoint);

    /**
     * The policy implementation gives STATE_CANNOT_INTERACT for a missing endpoint or a flipped
     * kill switch.
     */
    enum EndpointStatus {
        STATE_AVAILABLE,
        STATE_MARKED_DOWN,
        STATE_CANNOT_INTERACT
    }
}

/*
 * Returns endpoint settings exactly as configured, by looking up the lowercased endpoint name in
 * the map with no preference overrides. Returns null when the name is absent.
 */
package bbc.mobile.news.v3.common.endpoints;

import bbc.mobile.news.v3.model.app.EndPointParams;

import java.util.Locale;
import java.util.Map;

public class ProductionEndpointsConfiguration extends BaseEndpointsConfiguration {

    @Override
    public EndPointParams getEndpoint(Map<String, EndPointParams> endPoints, EndPointParams.EndPoint endpoint) {
        return endPoints.get(endpoint.toString().toLowerCase(Locale.ROOT));
    }

}

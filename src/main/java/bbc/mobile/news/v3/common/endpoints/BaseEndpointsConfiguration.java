/*
 * Base class for choosing endpoint settings from a configuration map, plus a static helper that
 * puts an id into an endpoint URL.
 */
package bbc.mobile.news.v3.common.endpoints;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.model.app.EndPointParams;

import java.util.Map;

public abstract class BaseEndpointsConfiguration {

    @Nullable
    public abstract EndPointParams getEndpoint(Map<String, EndPointParams> endPoints, EndPointParams.EndPoint endPoint);

    /** Use this method to replace the placeholder contained in endpoint urls */
    public static String getModifiedEndpointUrl(String url, @Nullable String modifyWith) {

        if (modifyWith == null || url == null) {
            return url;
        }

        // Every "{cps_id}" is replaced; if there is none, the value is appended. For example,
        // "a/{cps_id}/b" with "42" gives "a/42/b", and "a/" gives "a/42".
        if (url.contains("{cps_id}")) {
            return url.replace("{cps_id}", modifyWith);
        } else {
            return url + modifyWith;
        }

    }

}

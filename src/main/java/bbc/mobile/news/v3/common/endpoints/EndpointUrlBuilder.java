package bbc.mobile.news.v3.common.endpoints;

import bbc.mobile.news.v3.model.app.EndPointParams;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Builds a request URL from an endpoint href: a suffix goes on the path, parameters fill a
 * "{name}" placeholder of the href or go into the query, and queries are joined with '&'.
 */
public class EndpointUrlBuilder {

    private final StringBuilder query = new StringBuilder();
    private String path;
    private String suffix = "";

    private EndpointUrlBuilder(String url) {
        int queryStart = url.indexOf('?');
        if (queryStart >= 0) {
            path = url.substring(0, queryStart);
            addQuery(url.substring(queryStart + 1));
        } else {
            path = url;
        }
    }

    public static EndpointUrlBuilder fromUrl(String url) {
        return new EndpointUrlBuilder(url);
    }

    public static EndpointUrlBuilder from(String url) {
        return fromUrl(url);
    }

    public static EndpointUrlBuilder fromEndpoint(EndPointParams endpoint) {
        return fromUrl(endpoint.getHref());
    }

    /**
     * The endpoint's href with the default query.
     */
    public static URL buildUrl(EndPointParams endpoint) throws MalformedURLException {
        if (endpoint == null || endpoint.getHref() == null) {
            throw new MalformedURLException("The endpoint has no href");
        }
        return new URL(fromEndpoint(endpoint).addQuery(UrlQueryKeys.DEFAULT_QUERY).build());
    }

    /**
     * Puts the value as it is in place of "{name}" in the href, as an id path does in
     * "{cps_id}", or adds name=value to the query where the href has no such placeholder.
     */
    public EndpointUrlBuilder addParameter(String name, String value) throws UnsupportedEncodingException {
        String placeholder = "{" + name + "}";
        if (path.contains(placeholder)) {
            path = path.replace(placeholder, value);
            return this;
        }
        return addQueryParameter(name, value);
    }

    public EndpointUrlBuilder addQueryParameter(String name, String value) throws UnsupportedEncodingException {
        return addQuery(URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"));
    }

    /**
     * Adds a query string that is already encoded, such as "a=1&b=2".
     */
    public EndpointUrlBuilder addQuery(String encodedQuery) {
        if (encodedQuery != null && encodedQuery.length() > 0) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encodedQuery);
        }
        return this;
    }

    /**
     * Appends to the path, ahead of any query. Null adds nothing.
     */
    public EndpointUrlBuilder appendSuffix(String pathSuffix) {
        if (pathSuffix != null) {
            suffix += pathSuffix;
        }
        return this;
    }

    public String build() {
        String url = path + suffix;
        return query.length() > 0 ? url + "?" + query : url;
    }
}

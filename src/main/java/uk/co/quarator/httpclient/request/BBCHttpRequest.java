package uk.co.quarator.httpclient.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.useragent.UserAgent;

/**
 * One request: URL, method ("GET", "POST" or "DELETE"), headers, body, and how its response is
 * judged and processed. A null user agent or status code list means the client's own; a cache
 * policy of 1 forces the network and 2 the cache; a timeout of 0 or less means the client's.
 */
public class BBCHttpRequest<T> {
    public String url;
    public String method = "GET";
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
    public UserAgent userAgent;
    public List<Integer> acceptableStatusCodes;
    public List<BBCHttpRequestDecorator> decorators = new ArrayList<>();
    public BBCHttpResponseProcessor<T> responseProcessor;
    public int cachePolicy;
    public long timeout;

    public boolean hasTimeout() {
        return timeout > 0;
    }
}

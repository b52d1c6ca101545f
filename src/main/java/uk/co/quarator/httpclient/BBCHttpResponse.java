package uk.co.quarator.httpclient;

import java.util.HashMap;

/**
 * A received response: the raw body, the status code, the headers (one value per name) and the
 * body as the request's processor turned it.
 */
public class BBCHttpResponse<T> {
    public final byte[] rawResponseBody;
    public final int responseCode;
    public final HashMap<String, String> headers;
    public final T responseData;

    public BBCHttpResponse(byte[] rawResponseBody, int responseCode, HashMap<String, String> headers, T responseData) {
        this.rawResponseBody = rawResponseBody;
        this.responseCode = responseCode;
        this.headers = headers;
        this.responseData = responseData;
    }
}

package uk.co.quarator.httpclient;

/**
 * The outcome of a request sent synchronously: the response when it was accepted, else the error.
 */
public class BBCHttpClientResult<T> {
    public final BBCHttpResponse<T> response;
    public final BBCHttpClientError error;

    public BBCHttpClientResult(BBCHttpResponse<T> response, BBCHttpClientError error) {
        this.response = response;
        this.error = error;
    }
}

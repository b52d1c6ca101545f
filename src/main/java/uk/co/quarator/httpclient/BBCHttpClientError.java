package uk.co.quarator.httpclient;

/**
 * Why a request failed: a numeric error code, a message, and the response when one arrived with a
 * status that was not accepted.
 */
public class BBCHttpClientError {
    public final int errorCode;
    public final String message;
    public final BBCHttpResponse<?> response;

    public BBCHttpClientError(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public BBCHttpClientError(int errorCode, String message, BBCHttpResponse<?> response) {
        this.errorCode = errorCode;
        this.message = message;
        this.response = response;
    }
}

package uk.co.quarator.httpclient;

/**
 * An HTTP client that reports each request's outcome through a success or an error callback.
 */
public interface BBCHttpClient {

    interface SuccessCallback<T> {
        void onSuccess(BBCHttpResponse<T> response);
    }

    interface ErrorCallback {
        void onError(BBCHttpClientError error);
    }
}

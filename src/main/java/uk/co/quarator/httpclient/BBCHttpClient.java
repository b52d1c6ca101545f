package uk.co.quarator.httpclient;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

/**
 * An HTTP client that reports each request's outcome through a success or an error callback.
 */
public interface BBCHttpClient {

    /**
     * Sends request on the calling thread (not the main one) and waits for its outcome.
     */
    <T> BBCHttpClientResult<T> makeRequest(BBCHttpRequest<T> request);

    interface SuccessCallback<T> {
        void onSuccess(BBCHttpResponse<T> response);
    }

    interface ErrorCallback {
        void onError(BBCHttpClientError error);
    }
}

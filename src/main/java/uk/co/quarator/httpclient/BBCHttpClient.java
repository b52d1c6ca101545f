package uk.co.quarator.httpclient;

import uk.co.quarator.httpclient.bbchttpclient.BBCHttpClientNetworkTask;
import uk.co.quarator.httpclient.request.BBCHttpRequest;

/**
 * An HTTP client that reports each request's outcome through a success or an error callback.
 */
public interface BBCHttpClient {

    /**
     * Sends the request in the background; its outcome reaches one of the callbacks.
     */
    <T> BBCHttpClientNetworkTask sendRequest(BBCHttpRequest<T> request, SuccessCallback<T> success, ErrorCallback error);

    interface SuccessCallback<T> {
        void onSuccess(BBCHttpResponse<T> response);
    }

    interface ErrorCallback {
        void onError(BBCHttpClientError error);
    }
}

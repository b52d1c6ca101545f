package uk.co.quarator.mediaselector;

/**
 * The outcome of one request: the body of a successful response, a failure without response, or
 * the status of an unsuccessful one.
 */
public interface MediaSelectorNetworkCallback {
    void onSuccess(String response);

    void onError(String error);

    void onHttpError(int httpCode);
}

package uk.co.quarator.httpclient.request;

/**
 * Gives the request to send in place of the one it is handed, e.g. with headers added.
 */
public interface BBCHttpRequestDecorator {
    BBCHttpRequest<?> decorate(BBCHttpRequest<?> request);
}

/*
 * Implements the client interface on top of OkHttp. sendRequest packs a request and its callbacks
 * into a RequestRunnable and hands it to the request worker, and the callbacks are wrapped so they
 * fire on the response worker. The runnable reads this object's package-private configuration
 * back: the user agent, default decorators, default accepted codes, timeout and OkHttp client.
 * ResponseCallable wraps one blocking OkHttp call so it can run on the shared executor and be
 * cancelled after a timeout.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.bbchttpclient.BBCHttpClientNetworkTask;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator;
import uk.co.quarator.httpclient.threading.Worker;
import uk.co.quarator.httpclient.useragent.UserAgent;

class OKClientNetworking implements BBCHttpClient {

    final UserAgent userAgent;
    final List<BBCHttpRequestDecorator> decorators;
    final List<Integer> validStatusCodes;
    /**
     * Shared by all instances; a cached pool makes threads as needed, so each blocking call gets a
     * thread while the request worker waits on its Future.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Worker requestWorker;
    private final Worker responseWorker;
    private final long clientTimeout;
    final OkHttpClient client;


    OKClientNetworking(OkHttpClient client, UserAgent userAgent, List<BBCHttpRequestDecorator> decorators,
                       final Worker requestWorker, Worker responseWorker, long clientTimeout,
                       List<Integer> validStatusCodes) {
        this.userAgent = userAgent;
        this.decorators = decorators;
        this.requestWorker = requestWorker;
        this.responseWorker = responseWorker;
        this.clientTimeout = clientTimeout;
        this.validStatusCodes = validStatusCodes;
        this.client = client;
    }

    /**
     * The request runs on the request worker; its outcome is reported on the response worker.
     */
    @Override
    public <T> BBCHttpClientNetworkTask sendRequest(BBCHttpRequest<T> request, SuccessCallback<T> success, ErrorCallback error) {
        RequestRunnable send = new RequestRunnable();
        send.request = request;
        // The task returned to the caller is the same object the runnable checks for cancellation,
        // so cancelling it suppresses later outcomes where the runnable checks.
        send.task = new BBCHttpClientNetworkTask();
        send.networking = this;
        send.successCallback = new WorkerBoundSuccessCallback<>(success, responseWorker);
        send.errorCallback = new WorkerBoundErrorCallback(error, responseWorker);
        requestWorker.doWork(send);
        return send.task;
    }

    boolean isAcceptedResponse(Response okResponse, List<Integer> statusCodes) {

        // An explicit list replaces the 2xx test entirely: with [200, 404], a 404 is accepted and
        // a 201 is not; with null, any code from 200 to 299 is accepted.
        if (statusCodes != null) {
            return containsStatusCode(statusCodes, okResponse.code());
        } else {
            return okResponse.isSuccessful();
        }
    }

    private boolean containsStatusCode(List<Integer> statusCodes, int code) {
        return statusCodes != null && statusCodes.contains(code);
    }

    final long getRequestTimeout(BBCHttpRequest<?> request) {
        // A request's own timeout wins over the client-wide value; RequestRunnable treats the
        // result as milliseconds.
        return request.hasTimeout() ? request.timeout : clientTimeout;
    }

    static HashMap<String, String> toHeaderMap(Headers headers) {
        HashMap<String, String> headersToReturn = new HashMap<>();
        Set<String> headerNames = headers.names();
        for (String header : headerNames) {
            // Headers.get returns the last value for a name, so repeated headers collapse to one
            // map entry.
            headersToReturn.put(header, headers.get(header));
        }
        return headersToReturn;
    }

    static class ResponseCallable implements Callable {

        private final OkHttpClient client;
        private final Request request;
        private volatile Call call;

        @Override
        public Object call() throws Exception {
            return execute();
        }

        ResponseCallable(OkHttpClient client, Request request) {
            this.client = client;
            this.request = request;
        }

        public Response execute() throws Exception {
            // The call is stored before it executes, so that cancel, called from another thread,
            // can abort the blocking execute; the field is volatile so that write is visible.
            call = client.newCall(request);
            return call.execute();
        }

        /**
         * Does nothing if execute has not yet created the call.
         */
        void cancel() {
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }
    }
}

/*
 * Performs one request on the request worker. It decorates the request, validates it with
 * OkHttpRequestAdapter, runs the blocking OkHttp call on the shared executor with a timeout,
 * processes the body, and reports the result through the callbacks. All fields are set by
 * OKClientNetworking.sendRequest before the runnable reaches the worker, and the callbacks it gets
 * are already bound to the response worker.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Request;
import okhttp3.Response;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.bbchttpclient.BBCHttpClientNetworkTask;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator;

class RequestRunnable implements Runnable {
    BBCHttpRequest<?> request;
    BBCHttpClientNetworkTask task;
    BBCHttpClient.ErrorCallback errorCallback;
    BBCHttpClient.SuccessCallback successCallback;
    OKClientNetworking networking;

    /**
     * When an object implementing interface {@code Runnable} is used
     * to create a thread, starting the thread causes the object's
     * {@code run} method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method {@code run} is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        // Decorators run in list order, each taking the previous one's output; a request with its
        // own decorators uses only those, and the client-wide list is ignored.
        BBCHttpRequest requestToSend = request;
        if (request.decorators.size() > 0) {
            for (BBCHttpRequestDecorator decorator : request.decorators) {
                requestToSend = decorator.decorate(requestToSend);
            }
        } else {
            for (BBCHttpRequestDecorator decorator : networking.decorators) {
                requestToSend = decorator.decorate(requestToSend);
            }
        }

        OkHttpRequestAdapter okHttpRequestAdapter = new OkHttpRequestAdapter(requestToSend, networking.userAgent);
        if (!okHttpRequestAdapter.isUrlValid()) {
            // Validation errors are not reported if the task was cancelled by now; code 1050 marks
            // an unparsable URL and 1051 an unsupported method.
            if (!task.isCancelled()) {
                errorCallback.onError(new BBCHttpClientError(1050, requestToSend.url + " is not valid"));
            }
        } else if (!okHttpRequestAdapter.isMethodSupported()) {
            if (!task.isCancelled()) {
                errorCallback.onError(new BBCHttpClientError(1051, "Unknown Request Method"));
            }
        } else {
            sendRequest(okHttpRequestAdapter.buildRequest(), requestToSend);
        }
    }

    private void sendRequest(Request okRequest, BBCHttpRequest<?> sentRequest) {
        Response okResponse = null;
        List<Integer> statusCodes = null;
        OKClientNetworking.ResponseCallable callable = null;
        Future<Response> futureResponse = null;

        try {
            // Per-request accepted codes override the client defaults; if both are null,
            // isAcceptedResponse falls back to the 2xx test.
            if (sentRequest.acceptableStatusCodes != null) {
                statusCodes = sentRequest.acceptableStatusCodes;
            } else {
                statusCodes = networking.validStatusCodes;
            }

            callable = new OKClientNetworking.ResponseCallable(networking.client, okRequest);
            // Running the call on the executor lets this thread stop waiting after the timeout,
            // for example 5000 ms, rather than blocking for as long as OkHttp takes.
            futureResponse = OKClientNetworking.executor.submit(callable);
            okResponse = futureResponse.get(networking.getRequestTimeout(sentRequest), TimeUnit.MILLISECONDS);


            // The body is read in full and processed before the cancellation check, so a cancelled
            // request is still downloaded; a processor failure becomes error 1011.
            byte[] okResponseBody = okResponse.body().bytes();
            Object processedResponseBody = sentRequest.responseProcessor.process(okResponseBody);
            if (!task.isCancelled()) {
                BBCHttpResponse response = new BBCHttpResponse<Object>(okResponseBody, okResponse.code(), OKClientNetworking.toHeaderMap(okResponse.headers()), processedResponseBody);


                // A rejected status still carries the whole response in error 1070, so callers can
                // inspect its body and headers.
                if (networking.isAcceptedResponse(okResponse, statusCodes)) {
                    successCallback.onSuccess(response);

                } else {
                    errorCallback.onError(new BBCHttpClientError(1070, "Invalid status code", response));
                }
            }
        } catch (IOException e) {
            // This catches IOException from reading the body here; the catch blocks below report
            // even when the task was cancelled.
            errorCallback.onError(new BBCHttpClientError(1010, e.getMessage()));
        } catch (BBCHttpResponseProcessor.ResponseProcessorException e) {
            errorCallback.onError(new BBCHttpClientError(1011, e.getMessage()));
        } catch (InterruptedException e) {
            errorCallback.onError(new BBCHttpClientError(1012, e.getMessage()));
        } catch (ExecutionException e) {
            // Exceptions thrown inside the callable, such as an IOException from execute, arrive
            // wrapped, so OkHttp network failures surface as 1013 rather than 1010.
            errorCallback.onError(new BBCHttpClientError(1013, e.getMessage()));
        } catch (TimeoutException e) {
            // Only the timed get throws TimeoutException, so callable and futureResponse are set
            // here; cancel aborts an execute that is still running.
            callable.cancel();
            // A response that completed just after the wait gave up still holds a connection.
            if (futureResponse.isDone()) {
                try {
                    futureResponse.get().close();
                } catch (InterruptedException | ExecutionException ignored) {
                    // No response to release.
                }
            }
            errorCallback.onError(new BBCHttpClientError(1060, "Request timed out"));
        } finally {
            // Closing the response releases its connection on every path that obtained one.
            if (okResponse != null) {
                okResponse.close();
            }
        }
    }
}

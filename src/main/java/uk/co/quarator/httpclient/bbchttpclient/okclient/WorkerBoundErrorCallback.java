/*
 * Wraps an error callback so that each error is delivered by posting the delegate call to a given
 * worker, not on the thread that reported it.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.threading.Worker;

class WorkerBoundErrorCallback implements BBCHttpClient.ErrorCallback {
    private BBCHttpClient.ErrorCallback delegate;
    private Worker worker;

    WorkerBoundErrorCallback(BBCHttpClient.ErrorCallback delegate, Worker worker) {
        this.delegate = delegate;
        this.worker = worker;
    }

    @Override
    public void onError(final BBCHttpClientError error) {
        // The error is final so the anonymous Runnable can capture it; the delegate runs whenever
        // the worker executes this task.
        worker.doWork(new Runnable() {
            @Override
            public void run() {
                delegate.onError(error);
            }
        });
    }
}

/*
 * Wraps a success callback so that each response is delivered by posting the delegate call to a
 * given worker, not on the thread that produced it.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.threading.Worker;

class WorkerBoundSuccessCallback<T> implements BBCHttpClient.SuccessCallback<T> {
    private BBCHttpClient.SuccessCallback<T> delegate;
    private Worker worker;

    WorkerBoundSuccessCallback(BBCHttpClient.SuccessCallback<T> delegate, Worker worker) {
        this.delegate = delegate;
        this.worker = worker;
    }

    @Override
    public void onSuccess(final BBCHttpResponse<T> response) {
        // The Runnable captures the response and passes it unchanged to the delegate when the
        // worker runs it.
        worker.doWork(new Runnable() {
            @Override
            public void run() {
                delegate.onSuccess(response);
            }
        });
    }
}

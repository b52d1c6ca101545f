package uk.co.quarator.httpclient.bbchttpclient;

/**
 * A request in flight; once cancelled, its outcome is no longer reported.
 */
public class BBCHttpClientNetworkTask {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

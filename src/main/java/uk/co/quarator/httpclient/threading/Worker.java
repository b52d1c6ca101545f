package uk.co.quarator.httpclient.threading;

/**
 * Runs work on the thread it stands for.
 */
public interface Worker {
    void doWork(Runnable work);
}

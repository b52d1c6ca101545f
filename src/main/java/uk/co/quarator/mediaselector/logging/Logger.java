package uk.co.quarator.mediaselector.logging;

/**
 * Where the client writes what it requests.
 */
public interface Logger {
    void log(LogMessage message);
}

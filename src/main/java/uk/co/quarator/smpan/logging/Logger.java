package uk.co.quarator.smpan.logging;

public interface Logger {

    void log(LogMessage message);

    /**
     * Built only when the message is logged.
     */
    interface LogMessage {
        String createLogMessage();
    }
}

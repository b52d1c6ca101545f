/*
 * Wraps one log text for the Logger interface; toString gives the text back unchanged.
 */
package uk.co.quarator.mediaselector.logging;

public class LogMessage {
    private final String message;

    public LogMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

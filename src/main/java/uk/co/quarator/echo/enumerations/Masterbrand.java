package uk.co.quarator.echo.enumerations;

/**
 * Built-in masterbrands and the producer each one reports as; remote config can add more. The app
 * sets none.
 */
public enum Masterbrand {
    ;

    private Producer producer;

    public Producer getProducer() {
        return producer;
    }
}

package uk.co.quarator.echo.enumerations;

/**
 * Built-in producers and their numeric ids; remote config can add more. The app sets none.
 */
public enum Producer {
    ;

    private int id;

    public int getId() {
        return id;
    }
}

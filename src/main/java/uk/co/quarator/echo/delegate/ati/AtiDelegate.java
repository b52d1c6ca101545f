package uk.co.quarator.echo.delegate.ati;

import java.util.HashMap;

/**
 * The AT Internet delegate. This app configures no AT Internet reporting, so the delegate adds no
 * config defaults and no delegate of this kind is made.
 */
public class AtiDelegate {

    public static HashMap<String, String> getDefaultConfig() {
        return new HashMap<>();
    }
}

package uk.co.quarator.echo.delegate.spring;

import java.util.HashMap;

/**
 * The Spring (audience panel) delegate. This app configures no Spring reporting, so the delegate
 * adds no config defaults and no delegate of this kind is made.
 */
public class SpringDelegate {

    public static HashMap<String, String> getDefaultConfig() {
        return new HashMap<>();
    }
}

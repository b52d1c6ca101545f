package uk.co.quarator.echo.enumerations;

/**
 * Where the delegates send their events; set from the "destination" config value by name.
 */
public enum Destination {
    DEFAULT,
    NEWS_PS,
    NEWS_PS_TEST,
    NEWS_LANGUAGES_PS,
    NEWS_LANGUAGES_PS_TEST,
    WS_NEWS_LANGUAGES,
    WS_NEWS_LANGUAGES_TEST
}

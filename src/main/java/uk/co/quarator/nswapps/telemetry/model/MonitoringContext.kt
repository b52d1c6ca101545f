package uk.co.quarator.nswapps.telemetry.model

/**
 * The part of the app a monitoring event comes from.
 */
enum class MonitoringContext {
    ARTICLE,
    NATIVE_HOMEPAGE,
    ALL_NEWS
}

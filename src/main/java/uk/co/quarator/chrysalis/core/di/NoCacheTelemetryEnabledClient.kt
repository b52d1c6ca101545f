package uk.co.quarator.chrysalis.core.di

import javax.inject.Qualifier

/**
 * The OkHttp client without a cache that reports failed requests to telemetry.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NoCacheTelemetryEnabledClient

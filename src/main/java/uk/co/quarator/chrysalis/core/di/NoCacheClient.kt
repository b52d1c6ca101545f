package uk.co.quarator.chrysalis.core.di

import javax.inject.Qualifier

/**
 * The OkHttp client without a cache.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NoCacheClient

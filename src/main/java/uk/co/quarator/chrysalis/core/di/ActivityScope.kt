package uk.co.quarator.chrysalis.core.di

import javax.inject.Scope

/**
 * One instance per activity component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

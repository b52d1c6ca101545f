/*
 * Provides a FollowsManager whose five methods each return a failed Result holding a new
 * FeatureDisabledException. None of them suspends or reads its arguments, so callers' onSuccess
 * blocks are never run.
 */
package uk.co.quarator.chrysalis.index.di.modules

import dagger.Module
import dagger.Provides
import featureflags.FeatureDisabledException
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

/**
 * For the editions without follows: every call fails as disabled, and nothing is kept.
 */
@Module
object NoOpFollowsManagerModule {

    @Provides
    fun providesFollowManager(): FollowsManager = object : FollowsManager {
        override suspend fun addFollow(follow: UASFollow): Result<UASFollow> = disabled()

        override suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>> = disabled()

        override suspend fun fetchFollows(): Result<List<UASFollow>> = disabled()

        override suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>> = disabled()

        override suspend fun removeFollow(follow: UASFollow): Result<UASFollow> = disabled()

        // A single generic helper fits every method's result type and creates a fresh exception on
        // each call.
        private fun <T> disabled(): Result<T> = Result.failure(FeatureDisabledException())
    }
}

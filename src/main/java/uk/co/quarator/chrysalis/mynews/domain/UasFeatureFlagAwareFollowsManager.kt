/*
 * Wraps another FollowsManager so that each operation runs only while the app config's
 * myNewsUasActivityEnabled setting is true. When the setting is false, every method returns
 * Result.failure holding a FeatureDisabledException without calling the wrapped manager. The
 * setting is read from the config on each call rather than stored here, so the gate follows the
 * config at the time of the call. Successful and failed results from the wrapped manager are
 * returned unchanged.
 */
package uk.co.quarator.chrysalis.mynews.domain

import featureflags.FeatureDisabledException

import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

class UasFeatureFlagAwareFollowsManager(
    private val appConfigUseCase: AppConfigUseCase,
    private val wrappedFollowsManager: FollowsManager
) : FollowsManager {

    override suspend fun addFollow(follow: UASFollow): Result<UASFollow> = when {
        appConfigUseCase.appConfig.myNewsUasActivityEnabled -> wrappedFollowsManager.addFollow(follow)
        else -> Result.failure(FeatureDisabledException())
    }

    /**
     * The gate covers the whole list: either every follow is passed on in one call, or none is.
     */
    override suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>> = when {
        appConfigUseCase.appConfig.myNewsUasActivityEnabled -> wrappedFollowsManager.addFollows(follows)
        else -> Result.failure(FeatureDisabledException())
    }

    override suspend fun fetchFollows(): Result<List<UASFollow>> = when {
        appConfigUseCase.appConfig.myNewsUasActivityEnabled -> wrappedFollowsManager.fetchFollows()
        else -> Result.failure(FeatureDisabledException())
    }

    /**
     * The filtered fetch is gated the same way as the unfiltered one above, and the filters are
     * passed on untouched.
     */
    override suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>> = when {
        appConfigUseCase.appConfig.myNewsUasActivityEnabled -> wrappedFollowsManager.fetchFollows(filters)
        else -> Result.failure(FeatureDisabledException())
    }

    override suspend fun removeFollow(follow: UASFollow): Result<UASFollow> = when {
        appConfigUseCase.appConfig.myNewsUasActivityEnabled -> wrappedFollowsManager.removeFollow(follow)
        else -> Result.failure(FeatureDisabledException())
    }

}

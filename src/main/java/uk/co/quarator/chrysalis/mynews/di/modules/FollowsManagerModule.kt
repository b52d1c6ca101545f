/*
 * Binds FollowsManager to a wrapper around the UAS client's own follows manager; the wrapper also
 * takes the app config use case.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.mynews.domain.UasFeatureFlagAwareFollowsManager
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.uas.UASClient
import uk.co.quarator.uas.follows.FollowsManager

@Module
object FollowsManagerModule {

    /**
     * The client's follows, while remote config enables them.
     */
    @Provides
    fun providesFollowManager(appConfigUseCase: AppConfigUseCase, uasClient: UASClient): FollowsManager =
        UasFeatureFlagAwareFollowsManager(appConfigUseCase, uasClient.followsManager)
}

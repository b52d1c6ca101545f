/*
 * Binds the services the My News screens use: a network service over the HTTP client, the
 * followed-topics content provider and use case, the UAS service, resources, follow and search
 * providers, and several no-argument state and tracking objects. No binding here is scoped, so
 * each injection point gets its own instance. The follow and search providers build some
 * collaborators by direct calls instead of taking the bound ones.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import uk.co.quarator.android.editmytopics.CombineDataSourceService
import uk.co.quarator.android.editmytopics.EditMyTopicsPagerFragmentProvider
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.network.NetworkService
import uk.co.quarator.android.editmytopics.network.NetworkServiceImpl
import uk.co.quarator.android.editmytopics.uas.FollowToUASFollowMapper
import uk.co.quarator.android.editmytopics.uas.UASService
import uk.co.quarator.android.editmytopics.uas.UASServiceImpl
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProviderImpl
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselDataLoadingStateService
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTracking
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.uas.follows.FollowsManager

@Module
object MyNewsModule {

    @Provides
    fun provideNetworkService(bbcHttpClient: BBCHttpClient): NetworkService = NetworkServiceImpl(bbcHttpClient)

    @Provides
    fun provideFollowTopicsContentProvider(
        networkService: NetworkService,
        optimizelyService: OptimizelyService,
        appConfigUseCase: AppConfigUseCase
    ): FollowedTopicsContentProvider = FollowedTopicsContentProviderImpl(networkService, optimizelyService, appConfigUseCase)

    /**
     * Reads resources from the Context directly rather than through provideResources; both take
     * them from the same injected Context.
     */
    @Provides
    fun provideMyNewsUseCase(followedTopicsContentProvider: FollowedTopicsContentProvider, context: Context): MyNewsUseCase =
        MyNewsUseCase(followedTopicsContentProvider, context.resources)

    /**
     * Pairs the graph's FollowsManager, which FollowsManagerModule wraps, with a new mapper on
     * every call.
     */
    @Provides
    fun provideUASService(followsManager: FollowsManager): UASService =
        UASServiceImpl(followsManager, FollowToUASFollowMapper())

    @Provides
    fun provideResources(context: Context): Resources = context.resources

    /**
     * Builds its own NetworkServiceImpl, UAS client and follows manager by calling the module
     * functions directly, so it does not receive the NetworkService, UASClient or FollowsManager
     * bindings. A change to those bindings reaches this provider only if these calls change too.
     */
    @Provides
    fun provideFollowProvider(bbcHttpClient: BBCHttpClient, appConfigUseCase: AppConfigUseCase): EditMyTopicsFollowProvider =
        EditMyTopicsFollowProvider(
            NetworkServiceImpl(bbcHttpClient),
            FollowsManagerModule.providesFollowManager(appConfigUseCase, UASClientModule.provideUASClient(bbcHttpClient, appConfigUseCase)),
            appConfigUseCase
        )

    /**
     * Also makes its own NetworkServiceImpl from the HTTP client instead of taking the bound
     * NetworkService.
     */
    @Provides
    fun provideSearchProvider(bbcHttpClient: BBCHttpClient, appConfigUseCase: AppConfigUseCase): SearchProvider =
        SearchProvider(NetworkServiceImpl(bbcHttpClient), appConfigUseCase)

    /**
     * Unscoped: two classes that inject FollowsStateManager get separate objects and share no
     * state through it.
     */
    @Provides
    fun provideFollowsStateManager(): FollowsStateManager = FollowsStateManager()

    @Provides
    fun provideCombineDataSourceService(): CombineDataSourceService = CombineDataSourceService()

    @Provides
    fun provideEditMyTopicsPagerFragmentProvider(): EditMyTopicsPagerFragmentProvider = EditMyTopicsPagerFragmentProvider()

    /**
     * Like the other no-argument bindings below, this returns a fresh object per injection, so
     * loading state is not shared between injection sites.
     */
    @Provides
    fun provideTopicsCarouselDataLoadingStateService(): TopicsCarouselDataLoadingStateService = TopicsCarouselDataLoadingStateService()

    @Provides
    fun provideTopicsCarouselTracking(): TopicsCarouselTracking = TopicsCarouselTracking()
}

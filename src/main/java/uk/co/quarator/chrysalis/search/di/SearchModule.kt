/*
 * Supplies the search feature's dependencies: a deserialiser and an OkHttp-backed repository for
 * raw search responses, a paging config, the article search use case and its repository, and
 * authenticated services for search requests and cold-state topics. Most providers are unscoped,
 * so each injection builds a new instance. Only the tablet flag and the team-endpoint flag are
 * cached per activity scope.
 */
package uk.co.quarator.chrysalis.search.di

import android.content.Context

import androidx.paging.PagingConfig

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.di.ActivityScope
import uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.data.AblSearchDestinationBuilder
import uk.co.quarator.chrysalis.search.data.ArticleSearchResponseMapper
import uk.co.quarator.chrysalis.search.data.SearchRepositoryImpl
import uk.co.quarator.chrysalis.search.data.TopicsDataMapperImpl
import uk.co.quarator.chrysalis.search.dataservices.TopicsProviderDataService
import uk.co.quarator.chrysalis.search.domain.ArticleSearchInteractor
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCaseImpl
import uk.co.quarator.chrysalis.search.domain.SearchRepository
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProviderImpl
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.chrysalis.search.network.SearchNetworkService
import uk.co.quarator.chrysalis.search.network.SearchNetworkServiceImpl
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.rubik.plugin.di.PluginBaseModule

@Module(includes = [PluginBaseModule::class])
object SearchModule {

    /**
     * This deserialiser is the one handed to provideNetworkRepository below.
     */
    @Provides
    fun provideExtractor(): Repository.Deserialiser<RawSearchResponse> =
        RawSearchResponseChrysalisDeserializer.createDeserializer()

    @Provides
    fun provideNetworkRepository(
        @NoCacheTelemetryEnabledClient okhttp: OkHttpClient,
        deserialiser: Repository.Deserialiser<RawSearchResponse>
    ): Repository<String, FetchOptions, RawSearchResponse> {
        // Pairs the no-cache, telemetry-enabled OkHttp client as the network source with the
        // deserialiser, and attaches a main-thread check to the source.
        return RepositoryBuilder(
            OkHttpNetworkSource(
                okhttp = okhttp,
                logOnMainThreadCheck = LogIfOnMainThreadCheck()
            ),
            deserialiser = deserialiser
        )
            .build()
    }

    @Provides
    fun providePagingConfig(): PagingConfig {
        // Setting initialLoadSize equal to pageSize makes the first load fetch 12 items, instead
        // of Paging's default of three pages (36).
        return PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)
    }

    @Provides
    fun provideSearchConfigUseCase(
        appConfigUseCase: AppConfigUseCase,
        context: Context
    ): SearchConfigUseCase = SearchConfigUseCaseImpl(appConfigUseCase, context)

    /**
     * The repository comes from provideSearchRepository and the config from
     * provideSearchConfigUseCase, so the interactor is rebuilt on each injection.
     */
    @Provides
    fun provideSearchInteractor(
        searchConfigUseCaseUseCase: SearchConfigUseCase,
        repository: SearchRepository,
        uriEncoder: URIEncoder
    ): ArticleSearchUseCase {
        return ArticleSearchInteractor(
            searchRepository = repository,
            searchConfigUseCase = searchConfigUseCaseUseCase,
            uriEncoder = uriEncoder
        )
    }

    /**
     * The "SearchRequest" name keeps this binding apart from any other SearchNetworkService. It
     * needs a BBCHttpClient bound under the name "AUTH".
     */
    @Provides
    @Named("SearchRequest")
    fun provideSearchNetworkService(@Named("AUTH") authBBCHttpClient: BBCHttpClient): SearchNetworkService {
        return SearchNetworkServiceImpl(authBBCHttpClient)
    }

    @Provides
    fun provideSearchRepository(
        repository: Repository<String, FetchOptions, RawSearchResponse>,
        isTablet: SearchIsTablet,
        remoteRepository: RemoteRepository,
        appConfigUseCase: AppConfigUseCase
    ): SearchRepository {
        // The destination-builder URL is read from app config when this provider runs. A later
        // config change reaches only repositories built after it.
        return SearchRepositoryImpl(
            repository = repository,
            mapper = ArticleSearchResponseMapper(
                isTablet,
                AblSearchDestinationBuilder,
                appConfigUseCase.appConfig.searchArticleDestBuilderUrl
            ),
            remoteRepository = remoteRepository
        )
    }

    @Provides
    @Named("SearchTopics")
    fun provideSearchTopicsProvider(
        @Named("AUTH") authBBCHttpClient: BBCHttpClient,
        appConfigUseCase: AppConfigUseCase,
        context: Context
    ): SearchTopicsListProvider {
        // Each call creates a new data service and mapper. The topics URL is read from app config
        // at provision time, like the destination URL above.
        return SearchTopicsListProviderImpl(
            remoteTopicsDataService = TopicsProviderDataService(authBBCHttpClient),
            remoteTopicsDataMapper = TopicsDataMapperImpl(),
            url = appConfigUseCase.appConfig.searchColdStateTopicsUrl,
            context = context
        )
    }

    @Provides
    @ActivityScope
    fun providesIsTablet(context: Context): SearchIsTablet {
        // The resource value can differ by device configuration. It is read once and then reused
        // for the activity scope.
        return SearchIsTablet(context.resources.getBoolean(R.bool.is_search_tablet_layout))
    }

    @Provides
    @ActivityScope
    fun providesIsTeamEndpoint(prefs: PreferencesRepository): Boolean {
        // True only when the stored Discovery API preference is AblTeam. Because the Boolean is
        // unqualified, every plain Boolean injected in this component receives this value.
        return prefs.getDiscoveryAPI() is DiscoveryApiPreference.AblTeam
    }

    /**
     * Wraps the tablet flag in its own type, so it cannot be confused with the unqualified Boolean
     * binding above.
     */
    class SearchIsTablet(val value: Boolean)

    /**
     * Used for both pageSize and initialLoadSize in providePagingConfig.
     */
    const val PAGE_SIZE = 12
}

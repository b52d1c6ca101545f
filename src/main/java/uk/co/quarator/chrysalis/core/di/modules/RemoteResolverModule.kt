/*
 * Wires link resolution from the network up to the use case. The URL builder and the BaseResponse
 * deserialiser feed an OkHttp-backed repository, the RemoteRepository uses that repository, and
 * ResolveLinkUseCase sits on top. Each resolveLink call picks the resolver base from the current
 * preference, builds the request URL for the link, fetches and deserialises the reply, and maps
 * the resolved link to a Link entity. No provider here is scoped, so each injection builds fresh
 * objects.
 */
package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import okhttp3.OkHttpClient
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.remoteresolver.ResolverUrlBuilder
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity
import uk.co.quarator.rubik.content.link.Link

/**
 * The ABL resolver: which of the app's destinations a web address leads to, asked of the team or
 * live resolver as the discovery API setting says, never from a cache.
 */
@Module
object RemoteResolverModule {

    @Provides
    fun provideUrlBuilder(): ResolverUrlBuilder = ResolverUrlBuilder()

    @Provides
    fun provideResponseExtractor(): Repository.Deserialiser<BaseResponse> = AblDeserializers.createDeserializer()

    @Provides
    fun provideNetworkRepository(
        okHttpClient: OkHttpClient,
        deserialiser: Repository.Deserialiser<BaseResponse>
    ): Repository<String, FetchOptions, BaseResponse> =
        RepositoryBuilder(OkHttpNetworkSource(okhttp = okHttpClient, logOnMainThreadCheck = LogIfOnMainThreadCheck()), deserialiser = deserialiser)
            .build()

    @Provides
    fun provideRemoteRepository(
        urlBuilder: ResolverUrlBuilder,
        networkRepository: Repository<String, FetchOptions, BaseResponse>,
        preferencesRepository: PreferencesRepository,
        deepLinkResolverUrlProvider: DeepLinkResolverUrlProvider
    ): RemoteRepository = object : RemoteRepository {
        override fun resolveLink(params: ResolveLinkParams): Observable<Link> {
            // The preference is read on every call rather than once at construction, so switching
            // the discovery API takes effect on the next resolve. Only AblTeam picks the team
            // resolver; any other value falls to the live one.
            val resolverUrl = if (preferencesRepository.getDiscoveryAPI() is DiscoveryApiPreference.AblTeam) {
                deepLinkResolverUrlProvider.provideTeamDeepLinkResolverUrl()
            } else {
                deepLinkResolverUrlProvider.provideLiveDeepLinkResolverUrl()
            }
            // urlBuilder joins the chosen base with the link being resolved. A reply that is not a
            // ResolverResponse fails the cast inside map, and RxJava delivers that as an error on
            // the returned Observable.
            return networkRepository.fetch(urlBuilder.build(resolverUrl, params.url), FetchOptions.Builder().createFetchOptions())
                .map { (it as ResolverResponse).resolvedLink.toEntity() }
        }
    }

    @Provides
    fun provideResolveLinkUseCase(remoteRepository: RemoteRepository): ResolveLinkUseCase = ResolveLinkUseCase(remoteRepository)
}

/*
 * Wires the ABL content stack. One BaseResponse deserialiser feeds two repositories: one fetches
 * over OkHttp with FetchOptions, the other reads packaged assets by path. These are wrapped as
 * RemoteRepository, with resources and the monitoring service, and as LocalRepository, with
 * resources. Each interactor takes the config use case plus both repositories, and a use-case
 * interface is bound by returning its interactor under that type. Only the config use case is
 * marked Reusable; every other binding builds a new object each time it is requested.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.Reusable

import okhttp3.OkHttpClient

import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

/**
 * The ABL feeds: read from the network, or from the responses bundled in the assets while the
 * settings choose those, as business or Rubik models.
 */
@Module
object AblInteractorModule {
    @Provides
    fun provideResponseExtractor(): Repository.Deserialiser<BaseResponse> = AblDeserializers.createDeserializer()

    /**
     * The network source gets the shared client plus a LogIfOnMainThreadCheck, and the built
     * repository decodes each response with the injected deserialiser.
     */
    @Provides
    fun provideNetworkRepository(
        okHttpClient: OkHttpClient,
        deserialiser: Repository.Deserialiser<BaseResponse>,
    ): Repository<String, FetchOptions, BaseResponse> =
        RepositoryBuilder(OkHttpNetworkSource(okHttpClient, LogIfOnMainThreadCheck()), deserialiser).build()

    /**
     * The source lambda ignores its NoOptions argument and treats the key as an asset path.
     * AssetManager.open throws IOException when no asset has that path, and Kotlin's reader()
     * decodes the stream as UTF-8.
     */
    @Provides
    fun provideAssetRepository(
        context: Context,
        deserialiser: Repository.Deserialiser<BaseResponse>,
    ): Repository<String, NoOptions, BaseResponse> =
        RepositoryBuilder(Repository.Source<String, NoOptions> { path, _ -> context.assets.open(path).reader() }, deserialiser).build()

    /**
     * Only the context's Resources go on to AblRemoteRepository, together with the network
     * repository and the MonitoringService.
     */
    @Provides
    fun provideRemoteRepository(
        networkRepository: Repository<String, FetchOptions, BaseResponse>,
        context: Context,
        monitoringService: MonitoringService,
    ): RemoteRepository = AblRemoteRepository(networkRepository, context.resources, monitoringService)

    /**
     * As with the remote side, only the context's Resources are passed on, alongside the asset
     * repository.
     */
    @Provides
    fun provideLocalRepository(assetRepository: Repository<String, NoOptions, BaseResponse>, context: Context): LocalRepository =
        LocalRepository(assetRepository, context.resources)

    /**
     * Reusable lets the component keep and reuse one instance where it can, without a strict
     * single-instance guarantee; the binding simply returns AblConfigInteractor as
     * ABLConfigUseCase.
     */
    @Provides
    @Reusable
    fun provideAblConfigUseCase(ablConfigInteractor: AblConfigInteractor): ABLConfigUseCase = ablConfigInteractor

    @Provides
    fun provideIndexUseCase(
        ablConfigUseCase: ABLConfigUseCase,
        remoteRepository: RemoteRepository,
        localRepository: LocalRepository,
    ): ABLInteractor = ABLInteractor(ablConfigUseCase, remoteRepository, localRepository)

    /**
     * FetchRubikContentUseCase is served by whatever ABLInteractor the graph supplies, and because
     * provideIndexUseCase is unscoped, that is a new one per request.
     */
    @Provides
    fun provideIndexAblInteractor(ablInteractor: ABLInteractor): FetchRubikContentUseCase = ablInteractor

    @Provides
    fun provideABLAppCoreInteractor(
        ablConfigUseCase: ABLConfigUseCase,
        remoteRepository: RemoteRepository,
        localRepository: LocalRepository,
    ): ABLAppCoreInteractor = ABLAppCoreInteractor(ablConfigUseCase, remoteRepository, localRepository)

    /**
     * Same pattern for app core content: the ABLAppCoreInteractor is returned under its interface
     * type.
     */
    @Provides
    fun provideFetchAppCoreContentUseCase(ablAppCoreInteractor: ABLAppCoreInteractor): FetchAppCoreContentUseCase = ablAppCoreInteractor

    /**
     * Builds its own ABLAppCoreInteractor instead of taking the one from
     * provideABLAppCoreInteractor. Business responses and app core content therefore never share
     * an instance, though both get the same three kinds of input.
     */
    @Provides
    fun provideABLBusinessResponseInteractor(
        ablConfigUseCase: ABLConfigUseCase,
        remoteRepository: RemoteRepository,
        localRepository: LocalRepository,
    ): FetchBusinessResponseUseCase = ABLAppCoreInteractor(ablConfigUseCase, remoteRepository, localRepository)
}

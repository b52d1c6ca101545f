package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * Fetches feeds and pieces of content as business models: a bundled response while the settings
 * choose one and the id is an asset path, otherwise from the network, uncached.
 */
class ABLAppCoreInteractor(
    private val ablConfigUseCase: ABLConfigUseCase,
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository
) : FetchAppCoreContentUseCase, FetchBusinessResponseUseCase {

    override fun fetchContentItems(
        url: String,
        failOnUnrecognisedItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<StandardResponseModel> =
        if (ablConfigUseCase.isLocalSource() && !url.contains("://")) {
            localRepository.fetchBusinessResponse(url, failOnUnrecognisedItems)
        } else {
            remoteRepository.fetchBusinessResponse(
                url,
                FetchOptions.Builder().createFetchOptions(),
                failOnUnrecognisedItems,
                monitoringContext
            )
        }

    override fun fetchContentItems(
        id: String,
        monitoringContext: MonitoringContext,
        failOnUnrecognisedItems: Boolean
    ): Observable<StandardResponseModel> = fetchContentItems(id, failOnUnrecognisedItems, monitoringContext)
}

package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * Fetches pages as Rubik entities for the cell screens (topics, popular, videos, listen, index):
 * a bundled response while the settings choose one and the id is an asset path, otherwise from
 * the network, uncached.
 */
class ABLInteractor(
    private val ablConfigUseCase: ABLConfigUseCase,
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository
) : FetchRubikContentUseCase {

    override fun fetchContentItems(
        id: String,
        failOnUnrecognisedOrInvalidItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<RubikBaseResponse> =
        if (ablConfigUseCase.isLocalSource() && !id.contains("://")) {
            localRepository.fetchRubikModels(id, failOnUnrecognisedOrInvalidItems)
        } else {
            remoteRepository.fetchRubikModels(
                id,
                FetchOptions.Builder().createFetchOptions(),
                failOnUnrecognisedOrInvalidItems,
                monitoringContext
            )
        }
}

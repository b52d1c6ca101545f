/*
 * Declares the network side of the ABL fetches. It offers the same two kinds of result as the
 * bundled repository, plus fetch options that set how long a result may come from the cache and a
 * monitoring context for reporting failures.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import io.reactivex.Observable
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * ABL responses from the network, by URL, as business models or as Rubik entities.
 */
interface RemoteRepository {
    fun fetchBusinessResponse(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<StandardResponseModel>

    fun fetchRubikModels(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedOrInvalidItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<RubikBaseResponse>
}

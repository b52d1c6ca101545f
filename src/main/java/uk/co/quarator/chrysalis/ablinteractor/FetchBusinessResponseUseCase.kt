package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * Fetches one piece of content (an article, a gallery) by its id as the business model.
 */
interface FetchBusinessResponseUseCase {
    fun fetchContentItems(
        id: String,
        monitoringContext: MonitoringContext,
        failOnUnrecognisedItems: Boolean,
    ): Observable<StandardResponseModel>
}

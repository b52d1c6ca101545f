package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * Fetches an ABL feed by its URL for the AppCore renderer, as the business model: a content
 * response, or the link a resolver response leads to.
 */
interface FetchAppCoreContentUseCase {
    /**
     * [failOnUnrecognisedItems] fails the whole response on an item this app can't read, instead of
     * leaving the item out; [monitoringContext] names the screen when a failure is reported.
     */
    fun fetchContentItems(
        url: String,
        failOnUnrecognisedItems: Boolean,
        monitoringContext: MonitoringContext,
    ): Observable<StandardResponseModel>
}

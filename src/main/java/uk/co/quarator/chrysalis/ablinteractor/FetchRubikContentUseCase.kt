package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext

/**
 * Fetches content as Rubik entities for the older cell renderer: a page of content, or the link a
 * resolver answered with.
 */
interface FetchRubikContentUseCase {
    fun fetchContentItems(
        id: String,
        failOnUnrecognisedOrInvalidItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<RubikBaseResponse>
}

package uk.co.quarator.chrysalis.search.data

/**
 * Turns a data response into the items shown, or a failure for a response it does not read.
 */
interface TopicsDataMapper<T> {
    fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<T>
}

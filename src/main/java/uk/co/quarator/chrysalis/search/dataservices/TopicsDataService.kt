package uk.co.quarator.chrysalis.search.dataservices

/**
 * Topic data: fetched from url, or read from data already at hand.
 */
interface TopicsDataService<T> {
    suspend fun getData(url: String): Result<T>

    suspend fun getDummyData(data: String): Result<T>
}

/*
 * Gets a JSON string, either fetched from a URL or passed in directly, and parses it into a
 * FablEnvelope through jsonService. It then returns the envelope's data field as a Result.
 */
package uk.co.quarator.chrysalis.search.dataservices

import uk.co.quarator.chrysalis.search.network.NetworkService
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.FablEnvelope

class FablDataServiceImpl<T>(
    val jsonService: JsonService<FablEnvelope<T>>,
    val networkService: NetworkService,
) : TopicsDataService<T> {

    private fun parseData(data: String): T {
        // getOrThrow rethrows a parse failure so that both callers' catch blocks can turn it into
        // Result.failure.
        val fablJsonResponse = jsonService.fromJson(data).getOrThrow()
        return fablJsonResponse.data
    }

    override suspend fun getData(url: String): Result<T> =
        networkService.getNetworkResponse(url).map {
            val result = runCatching { parseData(it) }
            // This is a non-local return from getData, so a parse failure is returned as is rather
            // than nested inside the map; a network failure skips the lambda and passes straight
            // through.
            return result
        }

    override suspend fun getDummyData(data: String): Result<T> {
        try {
            return Result.success(parseData(data))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}

/*
 * Each collection of the returned flow sends one search request and emits one Result. The query
 * URL is built from the config's service URL, the encoded query, the offset and the lowercased
 * product name, and the request goes through the search gateway.
 */
package uk.co.quarator.search.data

import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import uk.co.quarator.search.config.ConfigRepository
import uk.co.quarator.search.models.QueryResult
import uk.co.quarator.search.models.SearchJson
import uk.co.quarator.search.monitoring.MonitoringGateway
import uk.co.quarator.search.monitoring.MonitoringReporter
import uk.co.quarator.search.remote.Failure
import uk.co.quarator.search.remote.Request
import uk.co.quarator.search.remote.SearchGateway
import uk.co.quarator.search.remote.mappers.toQueryResult

/**
 * Asks the service of the current config, `{serviceUrl}?q={query}&offset={offset}&product={product}`,
 * through the host's gateway. An answer that can't be read is a ServerFailure.
 */
class SearchRepositoryImpl(
    private val searchGateway: SearchGateway,
    private val configRepository: ConfigRepository,
    monitoringGateway: MonitoringGateway,
) : SearchRepository {

    private val monitoringReporter = MonitoringReporter(monitoringGateway)
    /**
     * Unknown keys are ignored, so extra fields in the answer don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun getSearchResults(query: String, offset: Int): Flow<Result<QueryResult>> = flow {
        // For query "a b", offset 20 and product NEWS this gives
        // {serviceUrl}?q=a+b&offset=20&product=news. URLEncoder uses form encoding, so spaces
        // become '+'.
        val url = configRepository.getServiceUrl() + "?q=" + URLEncoder.encode(query, "UTF-8") +
            "&offset=$offset&product=" + configRepository.hostProduct.name.lowercase()
        val response = searchGateway.makeRequest(Request(url))
        // A gateway failure is reported, though only server statuses reach monitoring, and is
        // passed on unchanged. The flow then ends without parsing.
        response.onFailure {
            monitoringReporter.onHttpError(it, url)
            emit(Result.failure(it))
            return@flow
        }
        // A decoding or mapping error becomes a ServerFailure wrapping the cause and is reported
        // as a parse error with the URL.
        val result = try {
            Result.success(json.decodeFromString(SearchJson.serializer(), response.getOrThrow().data.decodeToString()).toQueryResult())
        } catch (e: Exception) {
            monitoringReporter.onJsonParsingError(url, e.toString())
            Result.failure(Failure.ServerFailure(e))
        }
        emit(result)
    }
}

/*
 * Fetches the remote search config through the config gateway and turns it into a one-shot flow of
 * Result<RemoteConfigValues>. A gateway failure is reported to monitoring as an HTTP error and
 * passed on unchanged. Otherwise the body is decoded as JSON, the Cache-Control max-age is read
 * from the headers and clamped, and the values are emitted with the current time. Any exception
 * while decoding becomes a ServerFailure after a parsing error is reported.
 */
package uk.co.quarator.search.config.data

import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import uk.co.quarator.search.config.ConfigGateway
import uk.co.quarator.search.config.data.models.RemoteConfigRoot
import uk.co.quarator.search.config.data.models.RemoteConfigValues
import uk.co.quarator.search.monitoring.MonitoringGateway
import uk.co.quarator.search.monitoring.MonitoringReporter
import uk.co.quarator.search.remote.Failure
import uk.co.quarator.search.remote.Request

class RemoteConfigRetriever(
    private val configGateway: ConfigGateway,
    monitoringGateway: MonitoringGateway,
    private val timeProvider: TimeProvider = TimeProviderImp(),
    private val maxAgeParser: CacheControlHeaderParser = CacheControlHeaderParserImp(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ConfigRetriever {

    private val monitoringReporter = MonitoringReporter(monitoringGateway)

    private fun extractCacheControlHeader(headers: Map<String, String>): String? {
        // ignores letter case in keys
        return headers.keys.firstOrNull { it.equals("cache-control", ignoreCase = true) }?.let { headers[it] }
    }

    override suspend fun retrieve(url: String): Flow<Result<RemoteConfigValues>> {
        return flow {
            val request = Request(url)
            val response = configGateway.makeRequest(request)
            response.onFailure {
                monitoringReporter.onHttpError(it, url)
                emit(Result.failure(it))
                // Returning ends the flow, so the failure is its only emission.
                return@flow
            }
            try {
                val jsonString = response.getOrThrow().data.toString(Charset.defaultCharset())
                // Unknown keys in the payload are skipped rather than failing the decode.
                val json = Json {
                    ignoreUnknownKeys = true
                }
                val config = json.decodeFromString(RemoteConfigRoot.serializer(), jsonString)
                val headers = response.getOrThrow().headers
                val cacheControlHeader = extractCacheControlHeader(headers)
                // A missing header or an unreadable max-age counts as 0.
                val maxAge = maxAgeParser.getMaxAgeSeconds(cacheControlHeader) ?: 0
                // Clamped to 60..3600 seconds: 0 becomes 60, 300 stays 300, and 7200 becomes 3600.
                val completeMaxAge = minOf(maxOf(maxAge, 60), @Suppress("MagicNumber") 3600)
                val remoteConfigValues = RemoteConfigValues(
                    config.data.isAlive,
                    config.data.serviceUrl,
                    timeProvider.nowUtc().toEpochMilli(),
                    completeMaxAge.toLong(),
                )
                emit(Result.success(remoteConfigValues))
            } catch (e: Exception) {
                monitoringReporter.onJsonParsingError(url, e.toString())
                // Wrapping the error as ServerFailure makes ConfigRepositoryImpl treat bad
                // payloads like server errors.
                emit(Result.failure(Failure.ServerFailure(e)))
            }
        }.flowOn(dispatcher)
    }
}

/*
 * Turns each monitoring event into a flat JSON object and posts it with OkHttp. send builds the
 * request on the caller's thread, then runs the blocking call on the IO dispatcher. toJson writes
 * a shared context field, then an event name and that event's own fields.
 */
package uk.co.quarator.nswapps.telemetry.aws.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent

/**
 * Posts each event as a JSON object to the monitoring endpoint. With no endpoint nothing is sent.
 */
class MonitoringRepository(private val client: OkHttpClient, private val endpoint: String?) {

    suspend fun send(event: MonitoringEvent) {
        // With a null or blank endpoint, send returns before any JSON is built.
        if (endpoint.isNullOrBlank()) return
        val request = Request.Builder()
            .url(endpoint)
            .post(event.toJson().toString().toRequestBody("application/json".toMediaType()))
            .build()
        // execute blocks, so it runs on the IO dispatcher; use closes the response on every path,
        // including the throw.
        withContext(Dispatchers.IO) {
            // A status outside 2xx becomes an IOException, so the caller sees the send as failed;
            // for example, a 503 answer throws with 503 in the message.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Monitoring endpoint answered ${response.code}")
            }
        }
    }

    private fun MonitoringEvent.toJson(): JsonObject = buildJsonObject {
        put("context", monitoringContext.name)
        // Every subclass of the sealed event class has its own branch, and each branch names its
        // event in the event field.
        when (val event = this@toJson) {
            is MonitoringEvent.JsonError -> {
                put("event", "json_error")
                put("url", event.url.toString())
                put("description", event.description)
            }
            is MonitoringEvent.HttpError.EmptyResponse -> {
                put("event", "empty_response")
                put("url", event.url.toString())
                put("method", event.method.name)
            }
            is MonitoringEvent.HttpError.InvalidStatusCode -> {
                put("event", "invalid_status_code")
                put("url", event.url.toString())
                put("method", event.method.name)
                put("status_code", event.statusCode)
            }
            is MonitoringEvent.OptimizelyDelayExceededThreshold -> {
                put("event", "optimizely_delay")
                put("delay_ms", event.delayMs)
            }
            is MonitoringEvent.InvalidPid -> {
                put("event", "invalid_pid")
                put("pid", event.pid)
                // A null shareUrl is written as a JSON null.
                put("share_url", event.shareUrl)
            }
        }
    }
}

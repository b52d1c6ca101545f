/*
 * Runs the monitoring service against a loopback HTTP server. The server stores each posted body
 * as a JSON object and answers with a status code that the test can change between calls. The test
 * sends three events and switches the status to 500 before the last one. It then compares the
 * stored bodies, in order, with the expected JSON strings, so the names, values and order of the
 * fields are all checked exactly.
 */
package uk.co.quarator.nswapps.telemetry

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import uk.co.quarator.nswapps.telemetry.aws.NewsMonitoringService
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository
import uk.co.quarator.nswapps.telemetry.model.HttpMethod
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent

/**
 * Monitoring events posted as JSON to the monitoring endpoint; a failing endpoint never reaches the
 * caller, which fires and forgets.
 */
class MonitoringServiceTest {

    /**
     * Filled by the server's handler as each request arrives, and read by the test after the
     * sending calls have returned.
     */
    private val received = mutableListOf<JsonObject>()
    /**
     * Read by the handler on every request, so a change affects only the requests sent after it.
     */
    private var status = 200
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and service() reads the bound port back, so the
        // endpoint URL is only valid after setUp.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/monitoring") { exchange ->
            received += Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            // A length of -1 means the response has no body, only the status.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Each call builds a new service over its own OkHttpClient, all posting to the same endpoint.
     */
    private fun service() = NewsMonitoringService(
        MonitoringRepository(OkHttpClient(), "http://127.0.0.1:${server.address.port}/monitoring")
    )

    @Test
    fun eventsArePostedAndFailuresStayWithTheService() = runBlocking {
        val url = URL("http://example.test/fd/abl?page=home")
        service().sendMonitoringEvent(MonitoringEvent.HttpError.InvalidStatusCode(url, HttpMethod.GET, 503, MonitoringContext.ALL_NEWS))
        service().reportInvalidPidError("p0storm", null, MonitoringContext.ARTICLE)
        // From here on the endpoint fails. The next call is not wrapped in a try, so the test
        // passes only if that call returns normally and its body is still recorded.
        status = 500
        service().sendMonitoringEvent(MonitoringEvent.JsonError(url, MonitoringContext.NATIVE_HOMEPAGE, "Unexpected JSON"))

        assertEquals(
            listOf(
                """{"context":"ALL_NEWS","event":"invalid_status_code","url":"$url","method":"GET","status_code":503}""",
                """{"context":"ARTICLE","event":"invalid_pid","pid":"p0storm","share_url":null}""",
                """{"context":"NATIVE_HOMEPAGE","event":"json_error","url":"$url","description":"Unexpected JSON"}"""
            ),
            received.map { it.toString() }
        )
    }
}

/*
 * Fetches a response by id through the injected network repository and turns it into either a
 * business model or Rubik entities. If fetching or mapping fails with a SerializationException, a
 * JSON error event is sent to the monitoring service. The error still reaches subscribers, because
 * doOnError only observes it. The id doubles as the event's URL: if it cannot be parsed as one,
 * only a log line is written and no event is sent. Sending runs on its own IO coroutine, so it
 * never delays or changes the Observable.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import android.content.res.Resources

import io.reactivex.Observable

import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException

import timber.log.Timber

import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper
import uk.co.quarator.nswapps.schema2rubik.ResolverResponseRubik
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity
import uk.co.quarator.nswapps.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.telemetry.model.MonitoringEvent
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

class AblRemoteRepository(
    private val networkRepository: Repository<String, FetchOptions, BaseResponse>,
    private val resources: Resources,
    private val monitoringService: MonitoringService
) : RemoteRepository {

    override fun fetchBusinessResponse(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<StandardResponseModel> {
        return networkRepository.fetch(id, options)
            .map { StandardResponseMapper.map(it, failOnUnrecognisedItems) }
            .doOnError {
                // The check sits after map, so it catches serialization failures from both the
                // fetch and the mapper; any other error type passes through unreported.
                if (it is SerializationException) {
                    reportJsonError(this, id, monitoringContext, it)
                }
            }
    }

    override fun fetchRubikModels(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedOrInvalidItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<RubikBaseResponse> =
        networkRepository.fetch(id, options)
            .map { it.toRubikEntity(failOnUnrecognisedOrInvalidItems) }
            .doOnError {
                // Same reporting rule as fetchBusinessResponse, applied to the Rubik mapping.
                if (it is SerializationException) {
                    reportJsonError(this, id, monitoringContext, it)
                }
            }

    /**
     * A ContentResponse is converted with resources and the fail flag; any other subtype is cast
     * to ResolverResponse and only its resolvedLink is converted, so forceFail has no effect
     * there.
     */
    private fun BaseResponse.toRubikEntity(forceFail: Boolean): RubikBaseResponse {
        return when (this) {
            is ContentResponse -> this.toEntity(resources, forceFail)
            else -> ResolverResponseRubik((this as ResolverResponse).resolvedLink.toEntity())
        }
    }

    private fun reportJsonError(
        repository: AblRemoteRepository,
        machineName: String,
        monitoringContext: MonitoringContext,
        error: Throwable
    ) {
        // The callers pass `this` as repository, so this overload just extracts the error message
        // and forwards it.
        repository.reportJsonError(machineName, error.message, monitoringContext)
    }

    private fun reportJsonError(
        machineName: String,
        description: String?,
        monitoringContext: MonitoringContext
    ) {
        machineName.toUrl()?.let { url ->
            val safeDescription = description?.take(350) ?: "missing"
            val jsonParsingError = MonitoringEvent.JsonError(
                url,
                monitoringContext,
                safeDescription
            )

            // The scope is created per event and kept nowhere, so nothing cancels the send except
            // the timeout; withTimeout aborts it after 10,000 ms.
            CoroutineScope(Dispatchers.IO).launch {
                withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                    monitoringService.sendMonitoringEvent(jsonParsingError)
                }
            }
        }
    }

    /**
     * Returns null for a malformed URL, for example an id with no scheme such as "home", and that
     * null makes reportJsonError skip the event.
     */
    private fun String.toUrl(): URL? = try {
        URL(this)
    } catch (e: MalformedURLException) {
        Timber.e(e, "Could not convert to URL. Check format of url: $this")
        null
    }
}

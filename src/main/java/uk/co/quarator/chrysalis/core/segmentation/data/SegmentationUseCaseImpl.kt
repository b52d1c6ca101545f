/*
 * Fetches the reader's audience segment and stores it in the preferences, or clears it.
 * updateSegment first builds the request URL through segmentUrl. When that gives null, it returns
 * a Completable that only clears the stored segment; otherwise it fetches once and stores or
 * clears the segment according to the answer.
 */
package uk.co.quarator.chrysalis.core.segmentation.data

import io.reactivex.Completable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Reads the segment from the service at the remote-config segmentation URL, with its API key and
 * the reader's hashed id as query parameters.
 */
class SegmentationUseCaseImpl(
    private val preferencesRepository: PreferencesRepository,
    private val signInProvider: SignInProvider,
    private val segmentationRepository: Repository<String, FetchOptions, SegmentResponse>,
    private val appConfigUseCase: AppConfigUseCase,
) : SegmentationUseCase {

    override fun updateSegment(): Completable {
        // The clear runs only when the returned Completable is subscribed, not when updateSegment
        // is called.
        val url = segmentUrl() ?: return Completable.fromAction { preferencesRepository.clearAudienceSegment() }
        // Only the repository's first emission is used; if it completes without one, firstOrError
        // signals an error and the stored segment stays unchanged.
        return segmentationRepository.fetch(url, FetchOptions.Builder().createFetchOptions())
            .firstOrError()
            .doOnSuccess { response ->
                val segment = response.segmentId?.takeIf { it.isNotBlank() }
                // A blank id such as "  " counts as no segment and clears the stored one.
                if (segment == null) preferencesRepository.clearAudienceSegment() else preferencesRepository.setAudienceSegment(segment)
            }
            .ignoreElement()
    }

    private fun segmentUrl(): String? {
        val userId = signInProvider.signedInUser?.hashedUserId ?: return null
        val config = appConfigUseCase.appConfig
        // An unparsable segmentation URL also gives null, which updateSegment handles as it does a
        // signed-out reader, by clearing the segment.
        return config.segmentationApiUrl.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("apiKey", config.segmentationApiKey)
            ?.addQueryParameter("userId", userId)
            ?.build()?.toString()
    }
}

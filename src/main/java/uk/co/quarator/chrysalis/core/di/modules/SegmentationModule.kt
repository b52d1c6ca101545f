/*
 * Builds the pieces for fetching a SegmentResponse over HTTP: a deserialiser that decodes a JSON
 * body, a repository that pairs an OkHttp network source with that deserialiser, and the binding
 * of SegmentationUseCase to its implementation.
 */
package uk.co.quarator.chrysalis.core.di.modules

import dagger.Module
import dagger.Provides

import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase
import uk.co.quarator.chrysalis.core.segmentation.data.SegmentationUseCaseImpl
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse

/**
 * The audience segment, read from the segmentation service as JSON.
 */
@Module
object SegmentationModule {
    /**
     * Shared by every deserialiser. ignoreUnknownKeys lets extra fields in the body pass without
     * error, while malformed JSON or a missing required field still makes decoding throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Unscoped, so each request for it wraps the client in a new network source and repository.
     */
    @Provides
    fun provideSegmentationRepository(
        okHttpClient: OkHttpClient,
        deserialiser: Repository.Deserialiser<SegmentResponse>,
    ): Repository<String, FetchOptions, SegmentResponse> =
        RepositoryBuilder(OkHttpNetworkSource(okHttpClient, LogIfOnMainThreadCheck()), deserialiser).build()

    /**
     * Reads the whole input as text before decoding, so the full body is held in memory at once.
     */
    @Provides
    fun providesSegmentationDeserialiser(): Repository.Deserialiser<SegmentResponse> =
        Repository.Deserialiser { json.decodeFromString(SegmentResponse.serializer(), it.readText()) }

    @Provides
    fun provideUseCase(useCase: SegmentationUseCaseImpl): SegmentationUseCase = useCase
}

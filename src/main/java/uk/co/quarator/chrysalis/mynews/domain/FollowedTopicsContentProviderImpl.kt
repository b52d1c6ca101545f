/*
 * Builds the followed-topics request URL, fetches it through the network service and turns the
 * response body into a ContentResponse. The URL is the app config's base URL, plus an experiments
 * query suffix chosen by whichever Optimizely flag is enabled. getFollowedTopics is the entry
 * point: resolveUrl chooses the suffix and hands tab-specific variants to buildTabUrl, and
 * parseContentResponse deserializes the body. Network and parse failures both come back as
 * Result.failure instead of being thrown.
 */
package uk.co.quarator.chrysalis.mynews.domain

import java.io.StringReader

import javax.inject.Inject

import uk.co.quarator.android.editmytopics.network.NetworkService
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Fetches followed topic content via the NetworkService. The URL is built from the app config
 * and the active Optimizely experiment flags.
 */
class FollowedTopicsContentProviderImpl @Inject constructor(
    private val networkService: NetworkService,
    private val optimizely: OptimizelyService,
    private val appConfigUseCase: AppConfigUseCase
) : FollowedTopicsContentProvider {

    private fun buildTabUrl(tab: Int?, baseUrl: String): String {
        val myNewsFlag = Flag.MyTopicsOwnTab
        val variantName = optimizely.getVariationKeyForFlag(myNewsFlag)
        val experimentSuffix = "&experiments=${myNewsFlag.name}:${variantName}"
        // The two treatments differ only in how a null tab is treated: treatment1 treats it as
        // latest and treatment2 as topics. Any other tab value, such as 2, returns the bare base
        // URL with no experiments suffix. For example, base "u" with treatment2 and a null tab
        // gives "u&experiments=<flag name>:treatment2&tab=topics".
        return when (variantName) {
            "treatment1" -> when(tab){
                null, 0 -> "$baseUrl$experimentSuffix&tab=latest"
                1 -> "$baseUrl$experimentSuffix&tab=topics"
                else -> baseUrl
            }
            "treatment2" -> when(tab){
                0 -> "$baseUrl$experimentSuffix&tab=latest"
                null, 1 -> "$baseUrl$experimentSuffix&tab=topics"
                else -> baseUrl
            }
            "control" -> "$baseUrl$experimentSuffix"
            else -> baseUrl
        }
    }

    /**
     * The tab only matters on the MyTopicsOwnTab path; every other path ignores it.
     */
    private fun resolveUrl(tab: Int?): String {
        val config = appConfigUseCase.appConfig
        val baseUrl = config.myNewsUrl
        // The flags are checked in order, so only the first enabled one adds a suffix:
        // MyTopicsRemoveLatest wins over MyTopicsOwnTab, which wins over MyTopicsAA. The suffix
        // starts with "&" and is appended to the base URL without adding a "?".
        return when {
            optimizely.isFlagEnabled(Flag.MyTopicsRemoveLatest) -> {
                val variantName = optimizely.getVariationKeyForFlag(Flag.MyTopicsRemoveLatest)
                val experimentSuffix =
                    "&experiments=${Flag.MyTopicsRemoveLatest.name}:${variantName}"
                "$baseUrl$experimentSuffix"
            }
            optimizely.isFlagEnabled(Flag.MyTopicsOwnTab) -> buildTabUrl(tab, baseUrl)
            optimizely.isFlagEnabled(Flag.MyTopicsAA) -> {
                val expName = Flag.MyTopicsAA
                val variantName = optimizely.getVariationKeyForFlag(expName)
                val experimentSuffix = "&experiments=${expName.name}:${variantName}"
                "$baseUrl$experimentSuffix"
            }
            else -> baseUrl // If none is enabled, use the base URL
        }
    }

    /**
     * A network failure is passed through unchanged, while a successful body can still become a
     * failure during parsing.
     */
    override suspend fun getFollowedTopics(tab: Int?): Result<ContentResponse> {
        return networkService
            .getNetworkResponse(resolveUrl(tab))
            .fold(
                onSuccess = { stringResult ->
                    parseContentResponse(stringResult)
                },
                onFailure = { Result.failure(it) }
            )
    }

    private fun parseContentResponse(stringResult: String): Result<ContentResponse> {
        return try {
            val parser = AblDeserializers.createDeserializer()
            // If the deserializer returns anything other than a ContentResponse, the cast throws.
            // The catch below then turns that into Result.failure.
            val myNewsResponse: ContentResponse = parser.extract(StringReader(stringResult)) as ContentResponse
            Result.success(myNewsResponse)
        }catch (t:Throwable){
            Result.failure(t)
        }
    }
}

package uk.co.quarator.android.editmytopics.follows

import java.io.StringReader
import uk.co.quarator.android.editmytopics.network.NetworkService
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicButton
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager

/**
 * The topics the user can follow, as the My News feed's topics tab lists them, and those the user
 * follows, in the user's order: the follows service keeps which topics are followed (by their
 * page's address) and where each stands. A follow the topics tab doesn't list is left out.
 */
class EditMyTopicsFollowProvider(
    private val networkService: NetworkService,
    private val followsManager: FollowsManager,
    private val appConfigUseCase: AppConfigUseCase
) {

    suspend fun getTopics(): Result<List<TopicData>> = fetchTopics(networkService, appConfigUseCase)

    suspend fun getFollowedTopics(): Result<List<TopicData>> = getTopics().mapCatching { topics ->
        followsManager.fetchFollows(listOf(UASFilter(TOPIC))).getOrThrow()
            .filter { it.origin == FOLLOWED }
            .sortedBy { it.metadata?.get(POSITION)?.toIntOrNull() ?: Int.MAX_VALUE }
            .mapNotNull { follow -> topics.firstOrNull { it.resourceId == follow.objectId } }
    }

    private companion object {
        const val TOPIC = "topic"
        const val FOLLOWED = "followed"
        const val POSITION = "position"
    }
}

/**
 * Every topic the user can follow: the topic buttons of the My News feed's topics tab.
 */
suspend fun fetchTopics(networkService: NetworkService, appConfigUseCase: AppConfigUseCase): Result<List<TopicData>> =
    networkService.getNetworkResponse("${appConfigUseCase.appConfig.myNewsUrl}&tab=topics").mapCatching { body ->
        (AblDeserializers.createDeserializer().extract(StringReader(body)) as ContentResponse).items
            .filterIsInstance<TopicButton>()
            .map { TopicData(it.link.destinations.first().url, it.text) }
    }

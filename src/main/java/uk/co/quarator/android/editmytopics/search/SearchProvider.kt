package uk.co.quarator.android.editmytopics.search

import java.util.Locale
import uk.co.quarator.android.editmytopics.follows.TopicData
import uk.co.quarator.android.editmytopics.follows.fetchTopics
import uk.co.quarator.android.editmytopics.network.NetworkService
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Finds the topics to follow whose name holds the words searched for, among those the My News
 * feed's topics tab lists.
 */
class SearchProvider(
    private val networkService: NetworkService,
    private val appConfigUseCase: AppConfigUseCase
) {

    suspend fun search(query: String): Result<List<TopicData>> {
        val words = query.lowercase(Locale.ROOT).split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return Result.success(emptyList())
        return fetchTopics(networkService, appConfigUseCase).map { topics ->
            topics.filter { topic -> words.all { topic.title.lowercase(Locale.ROOT).contains(it) } }
        }
    }
}

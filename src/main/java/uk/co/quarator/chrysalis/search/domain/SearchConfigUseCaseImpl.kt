package uk.co.quarator.chrysalis.search.domain

import android.content.Context
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * The article search address from remote config, read at each search.
 */
class SearchConfigUseCaseImpl(private val appConfigUseCase: AppConfigUseCase, context: Context) : SearchConfigUseCase {
    override fun getSearchUrl(): String = appConfigUseCase.appConfig.searchArticlesUrl
}

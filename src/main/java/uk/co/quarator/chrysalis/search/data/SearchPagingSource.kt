package uk.co.quarator.chrysalis.search.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.withContext
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * The results of query a page at a time, keyed by the 1-based index of a page's first result; an
 * empty page ends them, and a blank query has none.
 */
class SearchPagingSource(
    private val query: String,
    private val searchUseCase: ArticleSearchUseCase,
    private val dispatcher: DispatcherProvider,
    currentTime: CurrentTime,
) : PagingSource<Int, CellViewModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CellViewModel> {
        if (query.isBlank()) return LoadResult.Page(emptyList(), null, null)
        val start = params.key ?: 1
        return try {
            val cells = withContext(dispatcher.io()) { searchUseCase.search(query, start) }
            LoadResult.Page(cells, prevKey = null, nextKey = if (cells.isEmpty()) null else start + cells.size)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CellViewModel>): Int? = null
}

/*
 * Converts the decoded search response into domain models. toQueryResult maps the metadata and
 * each item. It passes the metadata's userCookieId into every item's mapping, so each result's
 * tracking carries that value as apiResponseId.
 */
package uk.co.quarator.search.remote.mappers

import uk.co.quarator.search.models.Metadata
import uk.co.quarator.search.models.QueryResult
import uk.co.quarator.search.models.QueryResultMetadata
import uk.co.quarator.search.models.SearchJson
import uk.co.quarator.search.models.SearchResult
import uk.co.quarator.search.models.SearchResultImage
import uk.co.quarator.search.models.SearchResultItem
import uk.co.quarator.search.models.SearchResultTracking

internal fun SearchJson.toQueryResult() = QueryResult(
    metadata = data.metadata.toQueryResultMetadata(),
    results = data.items?.map { item -> item.toSearchResult(data.metadata.userCookieId) } ?: emptyList(),
)

internal fun Metadata.toQueryResultMetadata() = QueryResultMetadata(
    totalResults = totalResults,
    userCookieId = userCookieId,
)

/**
 * apiResponseId is kept only inside tracking, so an item without tracking loses it.
 */
internal fun SearchResultItem.toSearchResult(apiResponseId: String) =
    SearchResult(
        identifier = identifier,
        title = title,
        subtitle = subtitle,
        image = image?.let { img ->
            SearchResultImage(url = img.url, aspectRatio = img.aspectRatio, description = img.description)
        },
        url = url,
        description = description,
        tracking = tracking?.let { t ->
            SearchResultTracking(
                apiResponseId = apiResponseId,
                resourceId = t.resourceId,
                timestamp = t.timestamp,
                attribution = t.attribution,
                name = t.name,
            )
        },
    )

package uk.co.quarator.chrysalis.search.model

/**
 * The article search service's answer, in the Collection+JSON shape the app's search reads.
 */
class RawSearchResponse : bbc.mobile.news.v3.common.search.article.model.RawSearchResponse()

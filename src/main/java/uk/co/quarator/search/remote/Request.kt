package uk.co.quarator.search.remote

/**
 * A GET of url, made by the host app's gateway.
 */
data class Request(val url: String)

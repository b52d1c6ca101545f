package uk.co.quarator.search.models

/**
 * The tapped result, handed to the host app.
 */
data class ResultClickData(val url: String, val identifier: String)

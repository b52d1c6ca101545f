package uk.co.quarator.chrysalis.search.data

import java.net.URLEncoder

/**
 * The ABL address of a found article: the configured address, which ends in its page parameter,
 * followed by the article's id.
 */
object AblSearchDestinationBuilder {
    fun build(destinationUrl: String, id: String): String = destinationUrl + URLEncoder.encode(id, "UTF-8")
}

package uk.co.quarator.chrysalis.core.util

import java.net.URLEncoder

/**
 * Encodes a value for use in a URL's query.
 */
fun interface URIEncoder {
    fun encode(value: String): String

    companion object {
        val DEFAULT = URIEncoder { value -> URLEncoder.encode(value, "UTF-8") }
    }
}

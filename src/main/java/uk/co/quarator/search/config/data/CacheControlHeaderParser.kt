package uk.co.quarator.search.config.data

/**
 * Reads the max-age directive of a Cache-Control header.
 */
interface CacheControlHeaderParser {
    fun getMaxAgeSeconds(cacheControl: String?): Int?
}

package uk.co.quarator.chrysalis.search.dataservices

/**
 * Reads a T from JSON, or tells why it could not.
 */
interface JsonService<T> {
    fun fromJson(json: String): Result<T>
}

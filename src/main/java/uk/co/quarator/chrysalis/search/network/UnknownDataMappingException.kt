package uk.co.quarator.chrysalis.search.network

/**
 * A response of a type that the mapper does not read.
 */
object UnknownDataMappingException : Exception("unknown data response type")

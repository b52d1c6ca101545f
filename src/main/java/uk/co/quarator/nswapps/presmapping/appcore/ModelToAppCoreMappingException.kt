package uk.co.quarator.nswapps.presmapping.appcore

/**
 * Thrown, when the mapping is asked to fail on unrecognised items, for an item that can't be
 * mapped.
 */
object ModelToAppCoreMappingException : Exception("A content item could not be mapped to AppCore content")

package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

/**
 * Thrown by StandardResponseMapper, when asked to fail on unrecognised items, for a value that
 * the business layer has no form for.
 */
class UnrecognisedItemException(message: String) : Exception(message)

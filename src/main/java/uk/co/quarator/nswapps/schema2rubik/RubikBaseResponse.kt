package uk.co.quarator.nswapps.schema2rubik

/**
 * An ABL response mapped to Rubik content: a page of items, or the link a resolver answered with.
 */
sealed interface RubikBaseResponse

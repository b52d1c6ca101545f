package uk.co.quarator.chrysalis.ablinteractor

/**
 * Fetches content as Rubik entities for the older cell renderer. Its fetch answers with the Rubik
 * responses of nswapps.schema2rubik, so it is declared together with them.
 */
interface FetchRubikContentUseCase

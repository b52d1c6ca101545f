package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import kotlinx.serialization.Serializable

/**
 * Data a response carries beside its items for its links to refer to.
 */
@Serializable
sealed interface ResponseExtra

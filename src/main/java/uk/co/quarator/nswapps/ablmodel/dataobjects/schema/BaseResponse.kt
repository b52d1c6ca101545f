package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import kotlinx.serialization.Serializable

/**
 * An ABL response. Its "type" field, the class name, tells which one it is.
 */
@Serializable
sealed interface BaseResponse

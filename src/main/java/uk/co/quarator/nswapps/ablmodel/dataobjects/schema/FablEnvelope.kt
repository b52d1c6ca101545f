package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The wrapper a FABL service puts around its data.
 */
@Keep
@Serializable
data class FablEnvelope<T>(val data: T)

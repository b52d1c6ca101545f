package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of the resolver: where a link given by address leads.
 */
@Keep
@SerialName("ResolverResponse")
@Serializable
data class ResolverResponse(val resolvedLink: Link) : BaseResponse

package uk.co.quarator.chrysalis.ablinteractor.serialization

import kotlinx.serialization.json.Json
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse

/**
 * Reads ABL responses. Fields this app does not know are skipped; an item type it does not know
 * fails the read.
 */
object AblDeserializers {
    private val json = Json { ignoreUnknownKeys = true }

    fun createDeserializer(): Repository.Deserialiser<BaseResponse> =
        Repository.Deserialiser { json.decodeFromString(BaseResponse.serializer(), it.readText()) }
}

package uk.co.quarator.chrysalis.search.di

import com.google.gson.Gson
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.search.model.RawSearchResponse

/**
 * Reads the article search answer for the colca repository, as the app's Gson extractor does.
 */
object RawSearchResponseChrysalisDeserializer {
    fun createDeserializer(): Repository.Deserialiser<RawSearchResponse> {
        val gson = Gson()
        return Repository.Deserialiser { gson.fromJson(it, RawSearchResponse::class.java) }
    }
}

/*
 * Rewrites responses whose Warning header marks them stale, so that the JSON body itself carries
 * the flag. intercept checks the header and copies the buffered body through cloneResponseBody. It
 * then hands both streams to markStaleStream, which returns either a rewritten JSON stream or the
 * untouched original stream. A response without the header, without a body, or whose body cannot
 * be copied is returned exactly as it came.
 */
package uk.co.quarator.chrysalis.core.network

import java.io.InputStream
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import org.json.JSONException
import org.json.JSONObject

class StaleResponseInterceptor @Inject constructor() : Interceptor {
    companion object {
        const val RESPONSE_HEADER_ENTRY = "Warning"
        const val RESPONSE_HEADER_VALUE = "Response is stale"
        const val RESPONSE_ENTRY_NAME_DATA = "data"
        const val RESPONSE_ENTRY_NAME_METADATA = "metadata"
        /**
         * Set to true inside data.metadata; for example {"data":{"metadata":{}}} becomes
         * {"data":{"metadata":{"isStaleResponse":true}}}.
         */
        const val RESPONSE_ENTRY_NAME_METADATA_STALE_FLAG = "isStaleResponse"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseBody = response.body
        val warningMessage: String? = response.headers.get(RESPONSE_HEADER_ENTRY)
        // This is a substring match, so any Warning value that includes the stale text counts,
        // whatever surrounds it.
        if (warningMessage?.contains(RESPONSE_HEADER_VALUE) == true && responseBody != null) {
            val clone: ResponseBody? = cloneResponseBody(responseBody)
            if (clone != null) {
                val newResponseBody = markStaleStream(responseBody.byteStream(), clone.byteStream())

                // The length is passed as -1 (unknown) because the rewritten JSON can differ in
                // size from the original body; the original content type is kept.
                val newResponse = response.newBuilder()
                    .body(newResponseBody.source().buffer().asResponseBody(responseBody.contentType(), -1L))
                    .build()
                return newResponse
            }
        }
        return response
    }

    // Buffers the whole body and returns a copy of the buffered bytes
    private fun cloneResponseBody(responseBody: ResponseBody): ResponseBody? {
        if (responseBody.source().request(Long.MAX_VALUE)) return null
        return responseBody.source().buffer.clone().asResponseBody(responseBody.contentType(), responseBody.contentLength())
    }

    private fun markStaleStream(originalByteStream: InputStream, copiedByteStream: InputStream): InputStream {
        try {
            val body = copiedByteStream
                .bufferedReader()
                .use { it.readText() }

            // Only a top-level object holding a data object, which in turn holds a metadata
            // object, is rewritten. Every other shape falls back to the original stream, including
            // a body that is not a JSON object at all.
            val json = JSONObject(body)
            val data = (json["data"] as? JSONObject)
            data?.let { merged ->

                val metadata = merged[RESPONSE_ENTRY_NAME_METADATA] as? JSONObject
                return metadata?.let { parsedMetadata ->
                    parsedMetadata.put(RESPONSE_ENTRY_NAME_METADATA_STALE_FLAG, true)

                    // The whole top-level object is reserialised, so fields outside metadata are
                    // carried into the new body as well.
                    val out: String = json.toString()

                    val inputStream: InputStream = out.byteInputStream()
                    inputStream
                } ?: originalByteStream
            }
        } catch (e: JSONException) {
            // Body is not the expected JSON; the original stream is passed through
        }
        return originalByteStream
    }
}

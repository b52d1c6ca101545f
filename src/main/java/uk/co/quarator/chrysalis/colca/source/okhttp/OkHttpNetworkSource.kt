package uk.co.quarator.chrysalis.colca.source.okhttp

import java.io.IOException
import java.io.Reader
import java.io.StringReader
import okhttp3.OkHttpClient
import okhttp3.Request
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.Repository

/**
 * Reads the body at a URL through the given client, blocking. A response that is not a success
 * fails with an IOException naming its code.
 */
class OkHttpNetworkSource(
    private val okhttp: OkHttpClient,
    private val logOnMainThreadCheck: LogIfOnMainThreadCheck
) : Repository.Source<String, FetchOptions> {

    override fun read(key: String, options: FetchOptions): Reader {
        logOnMainThreadCheck.check()
        okhttp.newCall(Request.Builder().url(key).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Received error code ${response.code} while attempting to access $key")
            }
            return StringReader(response.body!!.string())
        }
    }
}

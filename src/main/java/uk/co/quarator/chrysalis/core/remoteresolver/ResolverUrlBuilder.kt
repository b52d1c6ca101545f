package uk.co.quarator.chrysalis.core.remoteresolver

import android.net.Uri

/**
 * The resolver's address for a web address: the resolver with the address as its "url".
 */
class ResolverUrlBuilder {
    fun build(resolverUrl: String, url: String): String =
        Uri.parse(resolverUrl).buildUpon().appendQueryParameter("url", url).build().toString()
}

package uk.co.quarator.chrysalis.core.remoteresolver.domain

/**
 * A web address to resolve, and the part of the app it was met in.
 */
data class ResolveLinkParams(val url: String, val source: LinkSource)

enum class LinkSource {
    Search,
    Web,
}

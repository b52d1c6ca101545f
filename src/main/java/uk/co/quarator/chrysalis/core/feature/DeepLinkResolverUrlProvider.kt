package uk.co.quarator.chrysalis.core.feature

/**
 * The address of the service that resolves a web link into the app's own content.
 */
interface DeepLinkResolverUrlProvider {
    fun provideLiveDeepLinkResolverUrl(): String

    fun provideTeamDeepLinkResolverUrl(): String
}

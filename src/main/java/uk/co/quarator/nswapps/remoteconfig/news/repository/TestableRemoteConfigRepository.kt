package uk.co.quarator.nswapps.remoteconfig.news.repository

/**
 * The repository of internal builds, in place of the one it wraps; it answers as that one does.
 */
class TestableRemoteConfigRepository(private val repository: RemoteConfigRepository) :
    RemoteConfigRepository by repository

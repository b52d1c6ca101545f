/*
 * Wraps a cache path string; toString returns the path exactly as given.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.ExoplayerAdapterUnpublished

@Deprecated(message="use widevine-exoplayer-adapter")
@ExoplayerAdapterUnpublished
class ExoPlayerCachePath(private val path: String) {
    override fun toString(): String {
        return path
    }
}

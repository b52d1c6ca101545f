package uk.co.quarator.rubik.socialembed.util

import android.util.LruCache

/**
 * The heights, in pixels, that social embeds needed once loaded, by embed id, so that a cell shown
 * again takes its height at once; the least recently used are forgotten first.
 */
class SocialEmbedHeightCache(maxSize: Int = 100) {
    private val heights = LruCache<String, Int>(maxSize)

    operator fun get(id: String): Int? = heights.get(id)

    operator fun set(id: String, height: Int) {
        heights.put(id, height)
    }
}

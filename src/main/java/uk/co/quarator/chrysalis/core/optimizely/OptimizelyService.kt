/*
 * Contract for an experiment service: initialise with a context, send named events, read an
 * optional variation key.
 */
package uk.co.quarator.chrysalis.core.optimizely

import android.content.Context

interface OptimizelyService {
    fun init(context: Context)
    fun sendEvent(eventName: String)
    fun getVariationKey(): String?
}

package uk.co.quarator.android.optimizely

import androidx.annotation.RawRes

/**
 * An Optimizely project: its SDK key and the datafile bundled with the app.
 */
data class OptimizelyProject(val sdkKey: String, @RawRes val datafileRes: Int)

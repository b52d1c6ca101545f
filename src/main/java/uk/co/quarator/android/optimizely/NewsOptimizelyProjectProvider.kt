package uk.co.quarator.android.optimizely

import android.content.res.Resources

/**
 * The news app's Optimizely project: the internal one for internal builds, the live one otherwise,
 * each with the datafile bundled in res/raw.
 */
class NewsOptimizelyProjectProvider(
    private val isInternal: Boolean,
    private val resources: Resources
) : OptimizelyProjectProvider {

    override fun getProject(): OptimizelyProject = OptimizelyProject(
        sdkKey = resources.getString(if (isInternal) R.string.optimizely_sdk_key_internal else R.string.optimizely_sdk_key),
        datafileRes = R.raw.optimizely_datafile
    )
}

package uk.co.quarator.android.optimizely

/**
 * Where the A/B experiment (a flag's name) the user is in is kept, with its variation.
 */
interface OptimizelyPreferences {
    fun setABExperimentAndVariation(flag: Flag, variationKey: String)

    fun getABExperimentAndVariation(): Pair<String, String>?

    fun removeABExperimentAndVariation()
}

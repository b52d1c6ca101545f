/*
 * Typed lookup of configuration values by key, with EMPTY as a fallback that answers false, "", or
 * 100 for any key.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.domain

interface ConfigMap {
    fun booleanFor(key: String): Boolean
    fun stringFor(key: String): String
    fun longFor(key: String): Long

    companion object {
        /**
         * Because longFor returns 100 here, DailyBriefingProps.from(EMPTY) gets timeHour 100 and
         * timeMin 100, not zero.
         */
        val EMPTY = object : ConfigMap {
            override fun booleanFor(key: String) = false
            override fun stringFor(key: String) = ""
            override fun longFor(key: String) = 100L
        }
    }
}

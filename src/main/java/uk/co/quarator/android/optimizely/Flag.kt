/*
 * Defines the feature flags and A/B tests as singleton objects under a two-level sealed hierarchy,
 * each carrying its key name and the variation keys that count as enabled. findFlagByKey resolves
 * a key string back to its object by reflection, and requireSendingStats returns true for tests
 * and false for plain feature flags.
 */
package uk.co.quarator.android.optimizely

sealed class Flag(val name: String, val featureEnabledVariations: List<String> = emptyList()) {

    companion object {
        /**
         * Scans the direct subclasses and their own direct subclasses, keeps only object
         * singletons (ABTest and FeatureFlag have no objectInstance), and returns the first whose
         * name equals key, or null when none does.
         */
        fun findFlagByKey(key: String): Flag? {
            // The flag objects extend ABTest or FeatureFlag, so look one level below Flag as well
            return Flag::class.sealedSubclasses
                .flatMap { listOf(it) + it.sealedSubclasses }
                .mapNotNull { it.objectInstance }
                .find { it.name == key }
        }
    }

    abstract fun requireSendingStats(): Boolean
    sealed class ABTest(name: String,
                        featureEnabledVariations: List<String> = emptyList())
        : Flag(name, featureEnabledVariations) {
        override fun requireSendingStats() = true
    }
    sealed class FeatureFlag(name: String, featureEnabledVariations: List<String> = emptyList())
        : Flag(name, featureEnabledVariations) {
        override fun requireSendingStats() = false
    }

    data object NewSearch : FeatureFlag("newsapp_integrated_search", listOf("on"))
    data object SearchAudit : FeatureFlag("nwsmb_search_viewability", listOf("on"))

    data object MyTopicsOwnTab : ABTest("newsapp_personalisation_mytopics_own_tab", listOf("treatment1", "treatment2"))
    data object MyTopicsTopicChipCarousel : ABTest("nswmb-personalisation-topicchip-ab", listOf("topicchip-enabled"))
    data object MyTopicsRemoveLatest : ABTest("nwsmb-personalisation-mytopics-remove-latest", listOf("treatment"))

    data object SportNewHomeScreen : FeatureFlag(name = "sportapp_new_homepage", listOf("on"))

    /**
     * Passes no variations, so featureEnabledVariations stays the empty default.
     */
    data object MyTopicsAA : ABTest("newsapp_personalisation_aa")

    data object NotificationSettingsPage : FeatureFlag("newsapp_notification_settings_page", listOf("on"))
}

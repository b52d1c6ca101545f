/*
 * Builds the navigation requests the settings fragment hands to its nav controller. The two
 * actions with arguments get their own classes, which pack the values into a Bundle under fixed
 * keys. The two without arguments use ActionOnlyNavDirections with only an action id. Callers use
 * the companion's factory methods, and the controller reads actionId and arguments from the
 * result.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.util.Arrays
import uk.co.quarator.chrysalis.settings.R

/**
 * The actions of the settings fragment in settings_graph.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun actionSettingsFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            SettingsToWebAction(url, isExternal)

        @CheckResult
        fun actionSettingsFragmentToArticleActivity(contentIds: Array<String>): NavDirections =
            SettingsToArticleActivityAction(contentIds)

        @CheckResult
        fun actionSettingsFragmentToNotificationSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment)

        @CheckResult
        fun actionSettingsFragmentToLicenseActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_licenseActivity)
    }

    class SettingsToWebAction(
        val url: String,
        val isExternal: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                // Each read builds a new Bundle, so a caller changing one does not affect later
                // reads.
                val result = Bundle()
                result.putString("url", url)
                result.putBoolean("is_external", isExternal)
                return result
            }

        override val actionId: Int = R.id.action_settingsFragment_to_web

        override fun equals(other: Any?): Boolean =
            other is SettingsToWebAction && url == other.url && isExternal == other.isExternal

        /**
         * The hash mixes the same two fields that equals compares. For example, url "a" (hash 97)
         * with true (1231) gives 31 * 97 + 1231 = 4238.
         */
        override fun hashCode(): Int = 31 * url.hashCode() + isExternal.hashCode()

        override fun toString(): String = "ActionSettingsFragmentToWeb(url=$url, isExternal=$isExternal)"
    }

    class SettingsToArticleActivityAction(
        val contentIds: Array<String>
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("content_ids", contentIds)
                return result
            }

        override val actionId: Int = R.id.action_settingsFragment_to_articleActivity

        // Arrays are compared by reference
        override fun equals(other: Any?): Boolean =
            other is SettingsToArticleActivityAction && contentIds == other.contentIds

        /**
         * The hash is taken element by element. Actions sharing one array hash alike, and so do
         * separate arrays of equal strings, which still compare unequal.
         */
        override fun hashCode(): Int = contentIds.contentHashCode()

        override fun toString(): String =
            "ActionSettingsFragmentToArticleActivity(contentIds=${Arrays.toString(contentIds)})"
    }
}

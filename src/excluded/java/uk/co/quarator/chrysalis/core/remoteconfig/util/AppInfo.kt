package uk.co.quarator.chrysalis.core.remoteconfig.util

/**
 * Read-only facts about the running build, exposed for injection.
 */
interface AppInfo {
    val isDebug: Boolean
    val isInternal: Boolean
    val appId: String
    val versionName: String
    val versionCode: Int
    val discoveryExperienceEnabled: Boolean
    val isRightToLeft: Boolean
    val isUKOMEnabled: Boolean
}

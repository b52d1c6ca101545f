/*
 * Declares the build, edition and environment facts of the running app as read-only properties
 * with no behaviour, leaving every value to its implementations.
 */
package uk.co.quarator.chrysalis.core

/**
 * Read-only facts about the running build, exposed for injection.
 */
interface AppInfo {
    val isDebug: Boolean
    val isInternal: Boolean
    val appId: String
    val versionName: String
    val versionCode: Int
    val isRightToLeft: Boolean
    val isUKOMEnabled: Boolean
    val edition: String
    val isTest: Boolean
    val environment: String
    val isUKApp: Boolean
    val telemetryAppEdition: String
    val isPersistentBottomNavEnabled: Boolean
}

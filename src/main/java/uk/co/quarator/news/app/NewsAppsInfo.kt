/*
 * Fixed build metadata for this edition that App passes into the core component; every property is
 * a constant except isTest.
 */
package uk.co.quarator.news.app

import uk.co.quarator.chrysalis.core.AppInfo

class NewsAppsInfo: AppInfo {
    override val appId: String
        get() = "uk.co.quarator.russian"
    override val edition: String
        get() = "russianGooglePlay"
    override val versionCode: Int
        get() = 10065794
    override val versionName: String
        get() = "8.21.0.25794"
    override val isTest: Boolean
        get() = testMode
    override val isDebug: Boolean
        get() = false
    override val isInternal: Boolean
        get() = false
    override val environment: String
        get() = if ("release".contains("debug", true)) {
            "TEST"
        } else {
            "LIVE"
        }
    override val isUKApp: Boolean
        get() = false
    override val telemetryAppEdition: String
        get() = "russian"
    override val isPersistentBottomNavEnabled: Boolean
        get() = false
    override val isUKOMEnabled: Boolean
        get() = false
    override val isRightToLeft: Boolean
        get() = false

    /**
     * Defaults to false and is the only state here that can change at runtime.
     */
    var testMode = false
}

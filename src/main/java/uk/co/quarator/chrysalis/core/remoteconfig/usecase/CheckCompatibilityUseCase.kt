package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Whether this build is older than the latest version that remote config names; the latest
 * version seen is remembered in the preferences.
 */
class CheckCompatibilityUseCase(
    private val appConfigUseCase: AppConfigUseCase,
    private val appInfo: AppInfo,
    private val preferencesRepository: PreferencesRepository,
) {
    fun checkCompatibility(): Compatibility {
        val latestVersion = appConfigUseCase.appConfig.updateVersionCode
        preferencesRepository.remoteConfigAppVersion = latestVersion.toInt()
        return if (appInfo.versionCode < latestVersion) Compatibility.OutOfDate else Compatibility.UpToDate
    }

    enum class Compatibility {
        UpToDate,
        OutOfDate;

        fun isOutOfDate(): Boolean = this == OutOfDate
    }
}

package uk.co.quarator.chrysalis.core.feature

import android.content.Context
import androidx.annotation.XmlRes
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCase
import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler

/**
 * Readies the app's services as the application starts.
 */
class AppInitialiser(
    private val offlineSyncJobScheduler: OfflineSyncJobScheduler,
    private val preferencesRepository: PreferencesRepository,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val trackingService: TrackingService,
    private val segmentationUseCase: SegmentationUseCase,
    chartBeat: ChartBeat,
    private val optimizelyService: OptimizelyService,
    private val context: Context,
    forceUpdateUseCase: ForceUpdateUseCase,
    private val rxJavaScheduler: RxJavaScheduler,
    appInfo: AppInfo,
) {
    /**
     * Remote config gets its in-app defaults first, as everything after reads it: the app takes the
     * reader's stored theme, analytics follow the reader's setting, Optimizely starts, the reader's
     * audience segment is refreshed in the background for the feeds, and the feeds' download for
     * reading offline is scheduled.
     */
    fun initialise(@XmlRes remoteConfigDefaults: Int) {
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults)
        AppCompatDelegate.setDefaultNightMode(preferencesRepository.getDarkModePreference())
        trackingService.setEnabled(preferencesRepository.isAnalyticsEnabled)
        optimizelyService.init(context)
        segmentationUseCase.updateSegment()
            .subscribeOn(rxJavaScheduler.io())
            .subscribe({}, { Timber.w(it, "The audience segment could not be updated") })
        offlineSyncJobScheduler.schedule()
    }
}

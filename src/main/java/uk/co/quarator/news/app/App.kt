/*
 * Application entry point that builds the shared dependency graph and starts app-wide services
 * before any screen appears. The core component is created lazily on first access, and the push
 * service reads its analytics through it. WorkManager reads its configuration through it as well.
 * onCreate registers a lifecycle callback that can lock activities to portrait and a theme
 * callback. It then initialises remote config and starts push, and plants a debug log tree only
 * for internal or debug builds. Any member that touches coreComponent triggers its creation, so
 * setUpPushService relies on that lazy first build.
 */
package uk.co.quarator.news.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.work.Configuration
import kotlin.Lazy
import kotlin.lazy
import timber.log.Timber
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.analytics.Analytics
import uk.co.quarator.analytics.sign_in.AuthActivityUtils
import uk.co.quarator.android.optimizely.NewsOptimizelyProjectProvider
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent
import uk.co.quarator.chrysalis.core.push.PushIntentFactory
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl
import uk.co.quarator.news.app.ui.UIConfig
import uk.co.quarator.rubik.common.registerActivityThemeCallback

class App : Application(), CoreComponentProvider, Configuration.Provider, PushService.Dependencies {
    private val appInfo: AppInfo = NewsAppsInfo()

    /**
     * Creation waits until first access rather than running in the constructor; the default lazy
     * is synchronized, so concurrent first reads still build a single component.
     */
    private val coreComponentLazy: Lazy<CoreComponent> = lazy { createCoreComponent(this) }

    override val coreComponent: CoreComponent
        get() = coreComponentLazy.value

    /**
     * WorkManager asks for this when it initialises on demand, so it shares the same lazily built
     * component.
     */
    override val workManagerConfiguration: Configuration
        get() = coreComponent.workConfiguration

    override val analytics: Analytics
        get() = coreComponent.pushAnalytics


    override fun onCreate() {
        super.onCreate()
        registerActivityCallbacks()
        registerActivityThemeCallback(this)
        setUpPushService()
        if (appInfo.isInternal || appInfo.isDebug) {
            Timber.plant(Timber.DebugTree())
        }
    }

    private fun registerActivityCallbacks() {
        // Read once when the callback is registered, so every later activity uses this value.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only activities whose local class name contains this package segment are
                // touched; all others keep whatever orientation they declare.
                if (activity.localClassName.contains(".bbc.")) {
                    // Rebuilt on each activity creation from string resources plus the account
                    // management activity name, and matched by substring rather than equality.
                    val localClassNamesThatShouldRespectScreenSize = listOf(
                        R.string.smp_full_screen_playout_activity_name,
                        R.string.image_gallery_full_screen_activity_name
                    ).map { resources.getString(it) } + AuthActivityUtils.accountManagementActivityName
                    val shouldRespectScreenSize =
                        localClassNamesThatShouldRespectScreenSize.any { activity.localClassName.contains(it) }
                    // On a phone, a matching-package activity that is not one of the listed names
                    // is forced to portrait; on a tablet nothing is changed.
                    if (!isTablet && !shouldRespectScreenSize) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun setUpPushService() {
        // Remote config is initialised with the bundled defaults before push setup and start.
        coreComponent.appInitialiser.initialise(R.xml.default_remote_config_values)
        // The analytics preference is read once here, so later changes are not passed on by this
        // call; the trailing callback does nothing.
        coreComponent.pushService.setUp(
            applicationContext,
            coreComponent.preferences.isAnalyticsEnabled,
            UIConfig(
                applicationContext,
                PushIntentFactory(applicationContext)
            )
        ) {
        }
        // Called after setUp, which receives the context, the analytics flag and the UI
        // configuration.
        coreComponent.pushService.start()
    }

    companion object {
        /**
         * The Optimizely project provider receives the internal flag, so internal and public
         * builds can resolve different projects.
         */
        private fun createCoreComponent(app: App) = DaggerCoreComponent.factory().create(
            app,
            app.applicationContext,
            app.resources.configuration,
            app.appInfo,
            NewsOptimizelyProjectProvider(app.appInfo.isInternal, app.resources),
            webViewNavigator = WebViewNavigatorImpl()
        )
    }
}

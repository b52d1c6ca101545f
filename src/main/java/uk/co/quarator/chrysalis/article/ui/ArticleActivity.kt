package uk.co.quarator.chrysalis.article.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.di.DaggerArticleComponent
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.userinteration.UserInteractionUseCase
import uk.co.quarator.chrysalis.navigation.destination.ShareNavigator
import uk.co.quarator.chrysalis.navigation.destination.WebNavigator

/**
 * Articles as a screen of their own, outside the bottom navigation: the app's navigation from its
 * article graph (the pager of the intent's articles), the fragments made by the article component.
 * The reader's touches count as interaction for the pages' stats, and leaving stops the page view.
 */
class ArticleActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var chartBeatDelegate: ChartBeatDelegate

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerArticleComponent.factory().create(provideCoreComponent(), BottomNavContext.NON_PERSISTENT).inject(this)
        // Set before super.onCreate, which restores fragments through the factory.
        supportFragmentManager.fragmentFactory = fragmentFactory
        if (appInfo.isRightToLeft) setRtlLocale(this)
        super.onCreate(savedInstanceState)
        val host = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        navController.navigatorProvider.addNavigator(WebNavigator(this))
        navController.navigatorProvider.addNavigator(ShareNavigator(this))
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.bottom_nav_graph).apply { setStartDestination(R.id.articleGraph) },
            intent.extras,
        )
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        UserInteractionUseCase.onUserInteraction()
    }

    override fun onPause() {
        super.onPause()
        if (preferencesRepository.isAnalyticsEnabled) chartBeatDelegate.leaveCurrentView()
    }
}

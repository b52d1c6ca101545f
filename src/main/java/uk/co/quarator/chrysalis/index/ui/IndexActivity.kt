/*
 * Runs the bottom-nav navigation graph in a host filling the content area, with the start moved to
 * the index graph and the launch intent's extras as its arguments. The fragment factory is
 * installed before super.onCreate because the fragment manager restores fragments there and must
 * build them with it.
 */
package uk.co.quarator.chrysalis.index.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.index.R
import uk.co.quarator.chrysalis.index.di.DaggerIndexComponent
import uk.co.quarator.chrysalis.navigation.destination.ShareNavigator
import uk.co.quarator.chrysalis.navigation.destination.WebNavigator

/**
 * An index or topic page (its address in "content_id") on a screen of its own, without the bottom
 * navigation: the home graph, started at its index page, so the page's links open their screens.
 */
class IndexActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because fragmentFactory and appInfo are lateinit and are read on
        // the next lines.
        DaggerIndexComponent.factory().create(provideCoreComponent(), BottomNavContext.NON_PERSISTENT).inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        if (appInfo.isRightToLeft) {
            setRtlLocale(this)
        }
        super.onCreate(savedInstanceState)
        // On a fresh start a host is added and committed at once, so its navController exists
        // below. After recreation the restored host is found by its container id, so no second
        // host is added.
        val host = if (savedInstanceState == null) {
            NavHostFragment().also { newHost ->
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, newHost)
                    .setPrimaryNavigationFragment(newHost)
                    .commitNow()
            }
        } else {
            supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
        }
        host.navController.run {
            navigatorProvider.addNavigator(WebNavigator(this@IndexActivity))
            navigatorProvider.addNavigator(ShareNavigator(this@IndexActivity))
            setGraph(
                navInflater.inflate(R.navigation.bottom_nav_graph).apply { setStartDestination(R.id.indexGraph) },
                intent.extras
            )
        }
    }
}

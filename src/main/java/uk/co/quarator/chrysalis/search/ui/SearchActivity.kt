package uk.co.quarator.chrysalis.search.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.navigation.destination.ShareNavigator
import uk.co.quarator.chrysalis.navigation.destination.WebNavigator
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.di.DaggerSearchComponent

/**
 * Search as a screen of its own, where the home screen has no search tab: the app's navigation from
 * its search graph (with the web and share destinations), without the bottom navigation, the
 * fragments made by the search component.
 */
class SearchActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSearchComponent.factory().create(provideCoreComponent(), BottomNavContext.NON_PERSISTENT).inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        val host = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        navController.navigatorProvider.addNavigator(WebNavigator(this))
        navController.navigatorProvider.addNavigator(ShareNavigator(this))
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.bottom_nav_graph).apply { setStartDestination(R.id.search_graph) },
            intent.extras
        )
    }
}

/*
 * Hosts the main bottom-navigation screen. onCreate builds a Dagger component picked by
 * isUkExperience, injects the fields and installs the fragment factory. It then hands the
 * NavHostFragment's controller to the nav graph, the bottom bar and, outside the UK experience, a
 * header back button. Reselecting a tab either pops that tab back to its start destination or
 * scrolls its first child fragment to the top. On each resume, a UK app with no signed-in user is
 * sent to SplashActivity in a new task and this activity finishes.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.isUkExperience
import uk.co.quarator.chrysalis.core.listener.DebounceOnClickListener
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.setRefferer
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.userinteration.UserInteractionUseCase
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.di.AppComponent
import uk.co.quarator.chrysalis.discovery.di.DaggerDiscoveryComponent
import uk.co.quarator.chrysalis.discovery.di.DaggerTopStoriesComponent
import uk.co.quarator.chrysalis.discovery.di.DiscoveryComponent
import uk.co.quarator.chrysalis.discovery.di.TopStoriesComponent
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity
import uk.co.quarator.chrysalis.navigation.setupNavGraph
import uk.co.quarator.chrysalis.webbrowser.util.warmupChrome

open class DiscoveryActivity : AppCompatActivity() {

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * Read once from resources on first access; maybeEnableIntegratedSearch uses it to leave
     * tablet menus untouched.
     */
    val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    @Inject
    lateinit var viewModel: DiscoveryViewModel

    /**
     * Built lazily by createComponent on first access, which is the inject call in onCreate; being
     * open, subclasses can supply another component.
     */
    open val component: AppComponent by lazy {
        createComponent()
    }

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var signInProvider: SignInProvider
    /**
     * Assigned only inside onCreate's let block, when the host fragment and its controller are
     * found; onNavigateUp and onBottomNavReselected read it and need that assignment to have run.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        lockScreenToPortraitBasedOnResourceFlag(R.bool.portrait_locked)
        // Injection comes first because the fragment factory, appInfo and viewModel used below are
        // all injected fields.
        component.inject(this)

        // Set before super.onCreate so fragments restored from saved state are created through
        // this factory.
        supportFragmentManager.fragmentFactory = fragmentFactory

        if (appInfo.isRightToLeft) {
            setRtlLocale(this)
        }

        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discovery)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.activity_main_nav_host_fragment) as? NavHostFragment
        navHostFragment?.let {
            // If there is no controller, this returns from onCreate and skips all navigation and
            // bottom-bar setup.
            val navController = navHostFragment.navController ?: return
            this.navController = navController
            setupNavGraph(navController, R.navigation.bottom_nav_graph)

            if (!isUkExperience) {
                setupHeaderBackButton(navController)
            }

            // Uses the flag's current value once; later changes to isNewSearchEnabled are not
            // applied by this call.
            maybeEnableIntegratedSearch(viewModel.isNewSearchEnabled.value)

            findBottomNavigationView().setupWithNavController(navController)
            // Fires only when the user taps the tab that is already selected.
            findBottomNavigationView().setOnItemReselectedListener { menuItem ->
                onBottomNavReselected(menuItem)
            }
        }
    }

    override fun onNavigateUp(): Boolean = navController.navigateUp()

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a user who signs out elsewhere is sent back to the splash
        // flow when returning here.
        if (appInfo.isUKApp && !signInProvider.isSignedIn) {
            launchSplashScreenActivity()
            finish()
        }
    }

    public override fun onStart() {
        super.onStart()
        warmupChrome()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        UserInteractionUseCase.onUserInteraction()
    }

    fun findBottomNavigationView() =
        findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation_view)

    fun launchSplashScreenActivity() {
        val context = applicationContext
        val launchIntent = Intent(this@DiscoveryActivity, SplashActivity::class.java)
        launchIntent.setRefferer(Referer.SETTINGS_CHRYSALIS)
        // CLEAR_TASK with NEW_TASK clears the current task, so Back cannot return here; NEW_TASK
        // also suits starting from the application context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }

    // Re-selecting a tab pops back to its start destination, or scrolls to top if nothing was popped.
    fun onBottomNavReselected(menuItem: MenuItem) {
        val navHost = findViewById<FragmentContainerView>(R.id.activity_main_nav_host_fragment)
            .getFragment<Fragment>()
        // Relies on each bottom-menu item id also being the id of a nested NavGraph in the current
        // graph.
        val currentDestination = navHost.findNavController().graph.findNode(menuItem.itemId) as NavGraph
        val fragmentManager = navHost.childFragmentManager

        // inclusive=false keeps the start destination, and the result is true only if something
        // was popped. For example, Home > Article becomes Home and returns true, while Home alone
        // returns false and the tab scrolls instead.
        val isStartDestination = navController.popBackStack(
            currentDestination.startDestinationId,
            false
        )
        if (!isStartDestination) {
            scrollFirstFragmentToTop(fragmentManager)
        }
    }

    fun scrollFirstFragmentToTop(fragmentManager: FragmentManager) {
        // Only the first child fragment is checked; one that is not TopScrollable is left as is.
        val fragment: Fragment? = fragmentManager.getFragments().firstOrNull()
        (fragment as? TopScrollable)?.smoothScrollToTop()
    }

    fun setupHeaderBackButton(navController: NavController) {
        findViewById<ImageView>(R.id.discovery_header_ic_left)?.setOnClickListener(
            DebounceOnClickListener {
                navController.navigate(R.id.settingsActivity)
            }
        )
    }

    /**
     * Both branches pass the same core component, so only the feature-level graph differs.
     */
    fun createComponent(): AppComponent {
        return if (isUkExperience) {
            DaggerDiscoveryComponent.factory().create(provideCoreComponent())
        } else {
            DaggerTopStoriesComponent.factory().create(provideCoreComponent())
        }
    }

    /**
     * Only UK phones are changed; on tablets or outside the UK the menu keeps its inflated
     * visibility. For example, with the flag true on a UK phone, search_graph is hidden and
     * integrated_search_graph is shown.
     */
    internal fun maybeEnableIntegratedSearch(isNewSearchEnabled: Boolean) {
        if (isNewSearchEnabled && isUkExperience && !isTablet) {
            findBottomNavigationView().apply {
                menu.findItem(R.id.search_graph).isVisible = false
                menu.findItem(R.id.integrated_search_graph).isVisible = true
            }
        } else if (!isNewSearchEnabled && isUkExperience && !isTablet) {
            findBottomNavigationView().apply {
                menu.findItem(R.id.search_graph).isVisible = true
                menu.findItem(R.id.integrated_search_graph).isVisible = false
            }
        }
    }
}

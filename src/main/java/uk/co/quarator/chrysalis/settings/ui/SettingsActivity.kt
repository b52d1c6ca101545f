package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.navigation.setNavGraph
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.di.DaggerSettingsComponent

/**
 * The settings screen: hosts the settings graph, whose fragments the settings component creates.
 */
class SettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory must be in place before super.onCreate restores any fragment.
        DaggerSettingsComponent.factory().create(provideCoreComponent()).inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        if (appInfo.isRightToLeft) setRtlLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chrysalis_settings)
        setNavGraph(R.id.settings_nav_host, R.navigation.settings_graph)
    }
}

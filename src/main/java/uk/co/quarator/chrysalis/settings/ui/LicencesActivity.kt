/*
 * Hosts a single licences fragment under a toolbar whose navigation button finishes the activity.
 * onCreate builds a settings component over the core component and injects the fragment factory
 * and app info. It installs the factory and, for right-to-left editions, the locale, then calls
 * super.onCreate. It adds the fragment only when there is no saved state.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.databinding.ActivityLicencesBinding
import uk.co.quarator.chrysalis.settings.di.DaggerSettingsComponent

/**
 * The third-party licences, opened from settings.
 */
class LicencesActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSettingsComponent.factory().create(provideCoreComponent()).inject(this)
        // This must come before super.onCreate, which restores saved fragments through whatever
        // factory is set at that point.
        supportFragmentManager.fragmentFactory = fragmentFactory
        if (appInfo.isRightToLeft) setRtlLocale(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityLicencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // After recreation the fragment manager brings back the fragment it already held. Adding
        // one unconditionally would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, LicencesFragment::class.java, null)
                .commit()
        }
    }

    /**
     * The libraries the app is built with and their licence.
     */
    class LicencesFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ScrollView(requireContext()).apply {
                addView(TextView(context).apply {
                    // setPadding takes raw pixels, so 48 on each side looks smaller on denser
                    // screens.
                    setPadding(48, 48, 48, 48)
                    setText(R.string.settings_licences_text)
                })
            }
    }
}

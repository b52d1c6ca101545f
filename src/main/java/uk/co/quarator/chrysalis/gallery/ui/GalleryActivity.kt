/*
 * Hosts the gallery screen: it injects its dependencies, installs the injected fragment factory,
 * and applies a right-to-left locale when needed. It then inflates the layout and attaches the
 * gallery navigation graph.
 */
package uk.co.quarator.chrysalis.gallery.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import javax.inject.Inject

import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.di.inject
import uk.co.quarator.chrysalis.navigation.setNavGraph

class GalleryActivity : AppCompatActivity() {

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the factory must come before super.onCreate, because fragments restored
        // there are built through the fragment manager's factory.
        inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory

        if (appInfo.isRightToLeft) setRtlLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // Lets the content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setNavGraph(
            R.id.gallery_container,
            R.navigation.gallery_graph,
        )
    }
}

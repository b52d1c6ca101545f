/*
 * Hosts the vertical video screen. It locks orientation based on a resource flag, injects the
 * fragment factory and installs it, then inflates the layout and attaches the vertical video
 * navigation graph.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.hideSystemUI
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.navigation.setNavGraph
import uk.co.quarator.chrysalis.verticalvideo.R
import uk.co.quarator.chrysalis.verticalvideo.di.inject

class VerticalVideoActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        lockScreenToPortraitBasedOnResourceFlag(
            this,
            R.bool.vertical_video_portrait_locked
        )
        inject()
        // The factory must be in place before super.onCreate, because that call can restore saved
        // fragments and uses the fragment manager's factory to build them.
        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vertical_video)
        setNavGraph(R.id.vertical_video_container, R.navigation.vertical_video_graph)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once in onCreate, so it is applied again each time the
        // activity returns to the foreground.
        hideSystemUI(window)
    }
}

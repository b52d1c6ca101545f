package uk.co.quarator.chrysalis.core.navigation

import androidx.appcompat.app.AppCompatActivity
import uk.co.quarator.rubik.content.link.Link

/**
 * Navigation out of the in-app web browser.
 */
interface WebViewNavigator {
    /**
     * Where a link that the web page resolved to leads; null when the app has no screen for it.
     */
    fun resolvedLinkDirections(link: Link, persistBottomNav: Boolean): DirectionsWrapper?

    fun setWebBrowserNavGraph(activity: AppCompatActivity, containerId: Int)
}

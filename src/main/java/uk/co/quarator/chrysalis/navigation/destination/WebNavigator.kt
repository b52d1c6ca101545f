package uk.co.quarator.chrysalis.navigation.destination

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * The graphs' "web" destinations: the page of the "url" argument opens in the device's browser.
 * Nothing is put on the back stack.
 */
@Navigator.Name("web")
class WebNavigator(private val context: Context) : Navigator<NavDestination>() {

    override fun createDestination() = NavDestination(this)

    override fun navigate(
        destination: NavDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        val url = args?.getString("url") ?: return null
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return null
    }

    override fun popBackStack() = true
}

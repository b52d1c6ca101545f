package uk.co.quarator.chrysalis.navigation.destination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * The graphs' "share" destinations: the "url" argument, with its "title", goes to the system's
 * share sheet. Nothing is put on the back stack.
 */
@Navigator.Name("share")
class ShareNavigator(private val context: Context) : Navigator<NavDestination>() {

    override fun createDestination() = NavDestination(this)

    override fun navigate(
        destination: NavDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        val url = args?.getString("url") ?: return null
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
            .putExtra(Intent.EXTRA_SUBJECT, args.getString("title"))
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return null
    }

    override fun popBackStack() = true
}

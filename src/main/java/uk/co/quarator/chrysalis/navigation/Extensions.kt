/*
 * Extension helpers around Jetpack Navigation: finding the NavController of a NavHostFragment,
 * registering the web and share navigators before a graph is set, and navigating with guards or
 * fallbacks. Registration has to come before setGraph, because graph inflation looks up a
 * registered navigator for each destination type in the graph.
 */
package uk.co.quarator.chrysalis.navigation

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber
import uk.co.quarator.chrysalis.navigation.destination.ShareNavigator
import uk.co.quarator.chrysalis.navigation.destination.WebNavigator

fun AppCompatActivity.findNavController(@IdRes hostId: Int): NavController {
    // Throws if no fragment has hostId, or if the fragment found is not a NavHostFragment.
    return (supportFragmentManager.findFragmentById(hostId) as NavHostFragment).navController
}

/**
 * Picks the overload without extras when extras is null.
 */
fun NavController.navigate(directions: NavDirections, extras: Navigator.Extras?) {
    if (extras == null) {
        navigate(directions)
    } else {
        navigate(directions, extras)
    }
}

fun NavController.navigateSafely(@IdRes currentFragmentId: Int, directions: NavDirections) {
    // Navigates only when the current destination's id equals currentFragmentId; otherwise,
    // including when there is no current destination, nothing happens, so a late call from a
    // screen already left is dropped.
    currentDestination
        ?.takeIf { it.id == currentFragmentId }
        ?.run {
            navigate(directions)
        }
}

fun AppCompatActivity.setNavGraph(@IdRes hostId: Int, @NavigationRes graphId: Int) {
    findNavController(hostId)
        .run {
            navigatorProvider.addNavigator(WebNavigator(this@setNavGraph))
            navigatorProvider.addNavigator(ShareNavigator(this@setNavGraph))
            // The activity's intent extras become the arguments of the graph's start destination.
            setGraph(graphId, intent.extras)
        }
}

/**
 * Same setup as setNavGraph, for a controller the caller already holds.
 */
fun AppCompatActivity.setupNavGraph(navController: NavController, @NavigationRes graphId: Int) {
    navController.run {
        navigatorProvider.addNavigator(WebNavigator(this@setupNavGraph))
        navigatorProvider.addNavigator(ShareNavigator(this@setupNavGraph))
        setGraph(graphId, intent.extras)
    }
}

fun NavController.tryToNavigateSafely(
    firstChoiceDirections: NavDirections,
    secondChoiceDirections: NavDirections,
    thirdChoiceDirections: NavDirections,
    fourthChoiceDirections: NavDirections,
    fifthChoiceDirections: NavDirections,
    finalChoiceDirections: NavDirections
) {
    // Each choice is tried in order until one of them navigates.
    try {
        this.navigate(firstChoiceDirections)
    } catch (firstException: Exception) {
        try {
            this.navigate(secondChoiceDirections)
        } catch (secondException: Exception) {
            try {
                this.navigate(thirdChoiceDirections)
            } catch (thirdException: Exception) {
                try {
                    this.navigate(fourthChoiceDirections)
                } catch (fourthException: Exception) {
                    try {
                        this.navigate(fifthChoiceDirections)
                    } catch (fifthException: Exception) {
                        try {
                            this.navigate(finalChoiceDirections)
                        } catch (finalException: Exception) {
                            // Only the last failure is logged; the first five exceptions are
                            // discarded and nothing is rethrown.
                            Timber.e(finalException, "Failed direction choices.")
                        }
                    }
                }
            }
        }
    }
}

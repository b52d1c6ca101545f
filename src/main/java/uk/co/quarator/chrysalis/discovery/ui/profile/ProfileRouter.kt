package uk.co.quarator.chrysalis.discovery.ui.profile

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import javax.inject.Inject
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Where the account's links lead: the settings screen, and the privacy and terms pages (addresses
 * from remote config) in the app's web browser.
 */
class ProfileRouter @Inject constructor(private val appConfigUseCase: AppConfigUseCase) {

    fun toSettings(navController: NavController) = navController.navigate(R.id.settingsActivity)

    fun toPrivacy(navController: NavController) = toPage(navController, appConfigUseCase.appConfig.privacyUrl)

    fun toTerms(navController: NavController) = toPage(navController, appConfigUseCase.appConfig.termsUrl)

    private fun toPage(navController: NavController, url: String) =
        navController.navigate(R.id.webview_graph, bundleOf("url" to url))
}

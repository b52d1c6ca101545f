package uk.co.quarator.chrysalis.core.push.credentials

import android.content.Context
import javax.inject.Inject
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.airship.AirshipCredentials
import uk.co.quarator.news.app.R

/**
 * The app's Airship keys, read from its resources; the push provider picks the production or
 * development pair by the test configuration.
 */
class AirshipCredentialsFactory @Inject constructor(private val context: Context) : PushProvider.CredentialsProvider {
    override fun create(testConfigurator: PushService.TestConfigurator): PushProvider.CredentialsProvider.Credentials =
        AirshipCredentials(
            context.getString(R.string.airship_production_app_key),
            context.getString(R.string.airship_production_app_secret),
            context.getString(R.string.airship_development_app_key),
            context.getString(R.string.airship_development_app_secret),
        )
}

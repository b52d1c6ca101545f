package uk.co.quarator.analytics.push_notifications.airship

import uk.co.quarator.analytics.push_notifications.PushProvider

/**
 * The app's keys and secrets with Airship, for its production and development projects.
 */
class AirshipCredentials(
    val productionAppKey: String,
    val productionAppSecret: String,
    val developmentAppKey: String,
    val developmentAppSecret: String
) : PushProvider.CredentialsProvider.Credentials

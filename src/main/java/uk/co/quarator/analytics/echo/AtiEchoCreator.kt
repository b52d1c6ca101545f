package uk.co.quarator.analytics.echo

import android.app.Application
import android.content.Context
import uk.co.quarator.echo.EchoClient
import uk.co.quarator.echo.enumerations.ApplicationType
import uk.co.quarator.echo.enumerations.Destination
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo

/**
 * Creates an Echo client (the in-tree echo library) that reports under the app's id to the
 * flavour's destination, with its default producer and UKOM measurement as configured. Internal
 * and test builds log Echo's own debug output. The echo library has no AppsFlyer delegate, so the
 * AppsFlyer settings are kept for a client that has one.
 */
class AtiEchoCreator(
    private val application: Application,
    private val context: Context,
    private val appId: String,
    private val destination: Destination,
    private val defaultProducer: Producer?,
    private val isUKOMEnabled: Boolean,
    val appsflyerEnabled: Boolean,
    val appsFlyerAppId: String,
    private val isInternalEnvironment: Boolean,
    private val isTestEnvironment: Boolean,
) : EchoCreator {

    override fun create(): Echo {
        val config = EchoClient.getDefaultConfig().apply {
            put("destination", destination.name)
            defaultProducer?.let { put("producer", it.name) }
            put("ukom.enabled", isUKOMEnabled.toString())
            if (isInternalEnvironment || isTestEnvironment) put("debug", "info")
        }
        return EchoClient(appId, ApplicationType.MOBILE_APP, START_COUNTER_NAME, context.applicationContext, config, null, application)
    }

    companion object {
        const val START_COUNTER_NAME = "news.appstart.page"
    }
}

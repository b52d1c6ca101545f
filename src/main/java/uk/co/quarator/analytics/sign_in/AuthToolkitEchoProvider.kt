package uk.co.quarator.analytics.sign_in

import uk.co.quarator.analytics.echo.EchoCreator
import uk.co.quarator.echo.interfaces.Echo

/**
 * Holds the app's one Echo client, created by the echo creator when it is first asked for, so that
 * sign-in, media and page statistics all report through the same client.
 */
class AuthToolkitEchoProvider(private val echoCreator: EchoCreator) {
    val echo: Echo by lazy { echoCreator.create() }
}

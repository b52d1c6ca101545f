package uk.co.quarator.analytics.echo

import uk.co.quarator.echo.interfaces.Echo

/**
 * Creates the app's Echo analytics client.
 */
interface EchoCreator {
    fun create(): Echo
}

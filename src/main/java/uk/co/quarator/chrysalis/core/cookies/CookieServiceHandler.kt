/*
 * Pairs the cookie service with the Echo instance and the app's flavour.
 */
package uk.co.quarator.chrysalis.core.cookies

import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.echo.interfaces.Echo

class CookieServiceHandler(
    private val echo: Echo,
    private val appFlavour: AppFlavour,
) : CookieService

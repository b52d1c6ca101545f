package uk.co.quarator.chrysalis.core.cookies

/**
 * The user's cookie choices, as the analytics that read them see them.
 */
interface CookieService

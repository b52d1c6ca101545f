package uk.co.quarator.analytics.sign_in

/**
 * Names of the sign-in toolkit's screens, for code that treats them apart from the app's own.
 */
object AuthActivityUtils {
    /** Matched against an activity's local class name. */
    val accountManagementActivityName = "AccountManagementActivity"
}

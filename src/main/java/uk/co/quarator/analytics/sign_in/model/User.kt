package uk.co.quarator.analytics.sign_in.model

/**
 * The signed-in account: its hashed id is the user id sent to experiments, its post area code
 * localises the feeds.
 */
data class User(
    val displayName: String?,
    val postAreaCode: String?,
    val hashedUserId: String?,
)

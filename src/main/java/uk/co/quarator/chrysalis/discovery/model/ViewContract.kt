package uk.co.quarator.chrysalis.discovery.model

/**
 * What the home feed asks its screen to do besides rendering: open the page that a resolver
 * response leads to.
 */
sealed class ViewContract {
    data class ResolvedLink(val url: String) : ViewContract()
}

package uk.co.quarator.search.stats

/**
 * The host app's analytics, told of each search step.
 */
interface StatsGateway {
    fun onEvent(stat: StatsBuilder.Stat)
}

package uk.co.quarator.search.stats

/**
 * For a host without analytics: steps are not recorded.
 */
class NullStatsGatewayAdapter : StatsGateway {
    override fun onEvent(stat: StatsBuilder.Stat) = Unit
}

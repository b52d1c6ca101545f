package uk.co.quarator.chrysalis.smpuidemo

import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

// Every callback falls back to the interface's default implementation
class PlayRequestStatsProvider : AVStatisticsProvider

package uk.co.quarator.chrysalis.navigation.mapper

/**
 * Marks the directions builders, so a block configuring one cannot reach an outer builder.
 */
@DslMarker
annotation class DirectionsDSL

package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter

/**
 * How a timestamp is written, as a date-time pattern: the long style is the full date and time
 * ("12 March 2024, 14:05").
 */
enum class TimestampStyle(val pattern: String) {
    LongTimestamp("d MMMM yyyy, HH:mm"),
}

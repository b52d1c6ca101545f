package uk.co.quarator.appcore.renderer.utilities.timestamp

/**
 * The clock that relative timestamps are measured against.
 */
fun interface CurrentTime {
    /**
     * Milliseconds since the epoch.
     */
    fun now(): Long

    /**
     * The device clock.
     */
    object System : CurrentTime {
        override fun now(): Long = java.lang.System.currentTimeMillis()
    }
}

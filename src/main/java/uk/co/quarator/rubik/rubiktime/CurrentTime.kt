package uk.co.quarator.rubik.rubiktime

/**
 * The current time in milliseconds since the epoch; System reads the device clock.
 */
interface CurrentTime {
    fun time(): Long

    object System : CurrentTime {
        override fun time() = java.lang.System.currentTimeMillis()
    }
}

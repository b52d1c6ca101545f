package uk.co.quarator.rubik.medianotification

/**
 * The notification that shows, and lets the reader control, the media the app's player plays:
 * bound while a screen keeps that player.
 */
interface MediaNotification {
    fun bind()

    fun unbind()
}

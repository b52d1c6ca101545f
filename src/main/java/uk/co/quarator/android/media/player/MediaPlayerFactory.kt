package uk.co.quarator.android.media.player

/**
 * Makes the media players that AppCore media content plays in. Its createMediaPlayer comes with
 * the media item and options types of the player part.
 */
interface MediaPlayerFactory

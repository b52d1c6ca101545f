package uk.co.quarator.android.media.player

/**
 * How a media player plays its item; the AppCore media content asks for the player's defaults.
 */
class MediaPlayerOptions

package uk.co.quarator.android.media.player

/**
 * How a player is set up; every player is made with the defaults so far.
 */
class MediaPlayerOptions

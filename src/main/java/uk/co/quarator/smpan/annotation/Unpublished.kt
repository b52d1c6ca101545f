package uk.co.quarator.smpan.annotation

/** Marks player API that is not published to the player's users. */
annotation class SMPUnpublished

/** Marks ExoPlayer-adapter API that is not published to its users. */
annotation class ExoplayerAdapterUnpublished

package uk.co.quarator.rubik.mediaplayer

/**
 * Makes the audio/video statistics provider (smpan.stats.av.AVStatisticsProvider) of each play
 * request; its create comes with the media item types of the player part.
 */
interface AVStatisticsProviderFactory

package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * The video player.
 */
object VideoPresentation : Presentation

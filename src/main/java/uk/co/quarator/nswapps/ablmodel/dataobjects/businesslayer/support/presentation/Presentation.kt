package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * How the destination of a link is presented.
 */
sealed interface Presentation

package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * The daily briefing cover.
 */
object CoverPresentation : Presentation

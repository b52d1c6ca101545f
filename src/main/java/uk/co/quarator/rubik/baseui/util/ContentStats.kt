package uk.co.quarator.rubik.baseui.util

/**
 * The statistics of the content screens, one for the app.
 */
interface ContentStats

package uk.co.quarator.rubik.plugin

/**
 * Renders one kind of Rubik content as a list cell; the core component maps each content class to
 * its plugin.
 */
interface CellPlugin

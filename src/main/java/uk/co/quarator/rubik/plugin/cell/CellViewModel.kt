package uk.co.quarator.rubik.plugin.cell

/**
 * What one cell shows, made ready for its view.
 */
interface CellViewModel

/*
 * Holds a link's label text and the callback to run when it is clicked.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.datatypes

public data class EventBlockLinkData(val text: String, val onClick: () -> Unit)

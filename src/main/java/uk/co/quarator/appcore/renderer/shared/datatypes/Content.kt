package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * One item the renderer can draw. Each component family's data type implements it, and the
 * renderer picks the plugin registered for the item's class.
 */
interface Content

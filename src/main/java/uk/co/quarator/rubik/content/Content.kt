package uk.co.quarator.rubik.content

/**
 * An item the Rubik cell plugins show; each kind of content has its plugin.
 */
interface Content

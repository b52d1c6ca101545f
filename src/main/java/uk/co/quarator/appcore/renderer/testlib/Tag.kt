package uk.co.quarator.appcore.renderer.testlib

/**
 * Test tags of the renderer's elements; a node is tagged with the entry's name.
 */
enum class Tag {
    BylineContributorName,
}

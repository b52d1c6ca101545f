/*
 * Adds a test tag built from the tag's name only when a tag is supplied, otherwise returning the
 * receiver.
 */
package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.testlib.Tag

@Composable
internal fun Modifier.testTagOptional(tag: Tag?) = if (tag != null) {
    this.testTag(tag.name)
} else {
    this
}

/*
 * Sets an accessibility role in the node's semantics when one is given.
 */
package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

@Composable
internal fun Modifier.semanticRole(
    role: Role?,
) = this.semantics {
    // With a null role the block sets nothing, so no role is assigned.
    role?.also {
        this.role = it
    }
}

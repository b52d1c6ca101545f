package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A clickable that enforces a minimum hit size and applies the given semantic role.
 */
@Composable
internal fun Modifier.accessibleClickable(
    onClick: () -> Unit,
    role: Role? = null,
    onClickLabel: String? = null,
) = this
    .minimumHitSize()
    .semanticRole(role)
    .clickable(
        onClickLabel = onClickLabel,
        onClick = onClick,
    )

/**
 * A clickable that enforces a minimum hit size and applies the given semantic role.
 * If no onClick lambda is specified, it will just return "this" modifier back for chaining.
 */
@Composable
internal fun Modifier.accessibleClickableOptional(
    onClick: (() -> Unit)?,
    role: Role? = null,
    onClickLabel: String? = null,
) = if (onClick != null) {
    // Passes the same role and label through, so both variants behave the same whenever a click
    // handler is given.
    accessibleClickable(
        onClick = onClick,
        role = role,
        onClickLabel = onClickLabel,
    )
} else {
    // With no handler, no hit size, role or click semantics are added, so the element is not
    // exposed as actionable.
    this
}

/*
 * Registers a lifecycle effect for every lifecycle event except ON_DESTROY and forwards each
 * occurrence to the UI state holder as a LifecycleEvent.
 */
package uk.co.quarator.appcore.renderer.integrations.ui.support

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent

@Composable
internal fun LifecycleEventListener(
    uiStateHolder: AppCoreScreenUIStateHolder
) {
    // LifecycleEventEffect does not accept ON_DESTROY, so it is filtered out.
    val lifecycleEvents = Lifecycle.Event.entries.filterNot { it == Lifecycle.Event.ON_DESTROY }
    lifecycleEvents.forEach { event ->
        LifecycleEventEffect(event = event) {
            uiStateHolder.onEvent(LifecycleEvent(event))
        }
    }
}

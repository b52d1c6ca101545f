package uk.co.quarator.rubik.baseui.plugin

import javax.inject.Inject
import javax.inject.Provider
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin

/**
 * The cell plugins of a screen, one per content class, made once from the core component's map
 * and handed to its ContentView.
 */
class ContentCellPlugins @Inject constructor(
    plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>
) {
    val delegatePlugins: Map<Class<out Content>, CellPlugin> = plugins.mapValues { it.value.get() }
}

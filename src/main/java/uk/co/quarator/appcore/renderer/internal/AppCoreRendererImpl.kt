/*
 * Builds a renderer that finds a plugin by the exact runtime class of each content item and asks
 * it to draw that item, passing the renderer itself so the plugin can draw nested items and reach
 * the event handler. Callers fill the builder's public plugin map, may set an event handler, then
 * call build, which freezes the map into the renderer.
 */
package uk.co.quarator.appcore.renderer.internal

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreThemeImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.services.neutral.neutralPageTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.PublishedAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Draws each content item with the plugin registered for its class; content without a plugin
 * draws nothing.
 */
class AppCoreRendererImpl private constructor(
    override val appCoreTheme: PublishedAppCoreTheme,
    override val eventReceiver: EventHandler,
    private val plugins: Map<KClass<out Content>, RendererPlugin<*>>,
) : AppCoreRenderer {

    /**
     * The lookup uses the exact class, so a subclass of a registered data type finds no plugin and
     * draws nothing. The cast assumes each key class was registered with a plugin for that same
     * type.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun ComposableForData(data: Content) {
        (plugins[data::class] as RendererPlugin<Content>?)?.Composable(data, this)
    }

    /**
     * Starts with no plugins, the neutral theme and no event handler.
     */
    class Builder(
        private val appCoreTheme: PublishedAppCoreTheme = AppCoreThemeImpl(neutralPageTheme, Service.Neutral, ColourMode.System),
    ) {
        /**
         * Public and mutable so callers register with pluginMap[Type::class] = plugin; a second
         * entry for the same class replaces the first.
         */
        val pluginMap: MutableMap<KClass<out Content>, RendererPlugin<*>> = mutableMapOf()
        /**
         * The default handler ignores every event.
         */
        private var eventHandler = EventHandler {}

        /**
         * Returns the builder so it can be chained before build.
         */
        fun withEventHandler(eventHandler: EventHandler) = apply { this.eventHandler = eventHandler }

        /**
         * toMap copies the entries, so plugins added to the builder after build do not reach the
         * built renderer.
         */
        fun build() = AppCoreRendererImpl(appCoreTheme, eventHandler, pluginMap.toMap())
    }
}

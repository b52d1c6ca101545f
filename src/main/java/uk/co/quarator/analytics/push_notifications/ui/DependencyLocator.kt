package uk.co.quarator.analytics.push_notifications.ui

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the push screens the objects they need, which whoever opens them registers first.
 */
object DependencyLocator {
    private val dependencies = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, dependency: T) {
        dependencies[type] = dependency
    }

    @JvmStatic
    fun <T : Any> locateDependency(type: Class<T>): T =
        type.cast(dependencies[type] ?: throw IllegalStateException("No ${type.name} registered"))!!
}

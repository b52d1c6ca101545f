package uk.co.quarator.rubik.plugin.di

import dagger.Module

/**
 * The bindings the cell plugins share, added to each component that includes it.
 */
@Module
object PluginBaseModule

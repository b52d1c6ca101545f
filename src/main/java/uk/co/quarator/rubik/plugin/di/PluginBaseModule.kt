/*
 * Provides a DimensionResolver that reads pixel sizes from the injected Context's resources at
 * each resolve call.
 */
package uk.co.quarator.rubik.plugin.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

@Module
object PluginBaseModule {

    @Provides
    fun provideDimenResolver(context: Context): DimensionResolver =
        DimensionResolver { context.resources.getDimensionPixelSize(it) }
}

/*
 * Creates WeatherCellPlugin instances for the Dagger graph. get() resolves the DimensionResolver
 * provider and hands the value to newInstance, which runs the plugin's constructor, so each get()
 * yields a new plugin. create() only wraps the provider and resolves nothing.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WeatherCellPlugin_Factory implements Factory<WeatherCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public WeatherCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public WeatherCellPlugin get() {
    // The resolver is fetched here, when a plugin is built, and never when the factory is created.
    return newInstance(dimensionResolverProvider.get());
  }

  public static WeatherCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new WeatherCellPlugin_Factory(dimensionResolverProvider);
  }

  public static WeatherCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new WeatherCellPlugin(dimensionResolver);
  }
}

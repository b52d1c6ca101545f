/*
 * Builds ChipsCellPlugin objects for Dagger from a DimensionResolver. Each get() asks the provider
 * for a resolver and constructs a new plugin through newInstance, while create() only wraps the
 * provider.
 */
package uk.co.quarator.chrysalis.plugin.cell.chips;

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
public final class ChipsCellPlugin_Factory implements Factory<ChipsCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public ChipsCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public ChipsCellPlugin get() {
    // The provider is read here, when a plugin is built, and not when the factory is made.
    return newInstance(dimensionResolverProvider.get());
  }

  public static ChipsCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new ChipsCellPlugin_Factory(dimensionResolverProvider);
  }

  // Constructs the plugin from a resolver the caller already holds.
  public static ChipsCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new ChipsCellPlugin(dimensionResolver);
  }
}

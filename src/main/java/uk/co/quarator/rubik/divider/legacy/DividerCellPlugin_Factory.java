/*
 * Supplies DividerCellPlugin instances for injection. get reads a DimensionResolver from the held
 * provider and passes it to newInstance, so each call builds a new plugin. create wraps a provider
 * in a factory, and newInstance builds a plugin straight from a resolver.
 */
package uk.co.quarator.rubik.divider.legacy;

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
public final class DividerCellPlugin_Factory implements Factory<DividerCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public DividerCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public DividerCellPlugin get() {
    // Builds a new plugin on each call; nothing is cached here.
    return newInstance(dimensionResolverProvider.get());
  }

  public static DividerCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new DividerCellPlugin_Factory(dimensionResolverProvider);
  }

  public static DividerCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new DividerCellPlugin(dimensionResolver);
  }
}

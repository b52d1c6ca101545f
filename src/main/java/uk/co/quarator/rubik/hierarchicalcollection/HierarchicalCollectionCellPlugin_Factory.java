/*
 * Supplies HierarchicalCollectionCellPlugin instances for injection. get reads a DimensionResolver
 * from the held provider and passes it to newInstance, so each call builds a new plugin. create
 * wraps a provider in a new factory, and newInstance builds a plugin directly from a resolver.
 */
package uk.co.quarator.rubik.hierarchicalcollection;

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
public final class HierarchicalCollectionCellPlugin_Factory implements Factory<HierarchicalCollectionCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public HierarchicalCollectionCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public HierarchicalCollectionCellPlugin get() {
    // Builds a new plugin on each call; this factory caches nothing.
    return newInstance(dimensionResolverProvider.get());
  }

  public static HierarchicalCollectionCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new HierarchicalCollectionCellPlugin_Factory(dimensionResolverProvider);
  }

  public static HierarchicalCollectionCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new HierarchicalCollectionCellPlugin(dimensionResolver);
  }
}

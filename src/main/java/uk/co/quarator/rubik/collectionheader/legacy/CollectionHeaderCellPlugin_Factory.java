/*
 * Dagger factory for CollectionHeaderCellPlugin. Each get call fetches a DimensionResolver from
 * the provider and constructs a new plugin with it.
 */
package uk.co.quarator.rubik.collectionheader.legacy;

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
public final class CollectionHeaderCellPlugin_Factory implements Factory<CollectionHeaderCellPlugin> {
  // Held rather than queried in the constructor, so the resolver is looked up only when a plugin
  // is requested.
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public CollectionHeaderCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public CollectionHeaderCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  public static CollectionHeaderCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new CollectionHeaderCellPlugin_Factory(dimensionResolverProvider);
  }

  // Constructs the plugin directly from a resolver; get delegates to this step.
  public static CollectionHeaderCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new CollectionHeaderCellPlugin(dimensionResolver);
  }
}

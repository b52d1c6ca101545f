/*
 * Supplies HeadlineNewCellPlugin instances for injection. get reads a DimensionResolver from the
 * held provider and hands it to newInstance, so every call builds a new plugin. create wraps a
 * provider in a new factory; newInstance builds a plugin straight from a resolver.
 */
package uk.co.quarator.rubik.headline_new.legacy;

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
public final class HeadlineNewCellPlugin_Factory implements Factory<HeadlineNewCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public HeadlineNewCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public HeadlineNewCellPlugin get() {
    // Builds a new plugin on each call; nothing is kept between calls.
    return newInstance(dimensionResolverProvider.get());
  }

  public static HeadlineNewCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new HeadlineNewCellPlugin_Factory(dimensionResolverProvider);
  }

  public static HeadlineNewCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new HeadlineNewCellPlugin(dimensionResolver);
  }
}

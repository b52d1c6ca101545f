/*
 * Dagger factory that builds ContributorBylineContainerCellPlugin with a DimensionResolver taken
 * from dimensionResolverProvider on every get call.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy;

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
public final class ContributorBylineContainerCellPlugin_Factory implements Factory<ContributorBylineContainerCellPlugin> {
  // Queried on each get, so each plugin receives the resolver the provider returns at that call.
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public ContributorBylineContainerCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public ContributorBylineContainerCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  // Wraps a provider in a new factory; newInstance below skips the provider and takes a resolver
  // directly.
  public static ContributorBylineContainerCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new ContributorBylineContainerCellPlugin_Factory(dimensionResolverProvider);
  }

  public static ContributorBylineContainerCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new ContributorBylineContainerCellPlugin(dimensionResolver);
  }
}

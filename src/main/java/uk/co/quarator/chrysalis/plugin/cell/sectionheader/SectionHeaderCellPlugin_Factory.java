/*
 * Creates SectionHeaderCellPlugin instances for the Dagger graph. get() takes a DimensionResolver
 * from the held provider and passes it to newInstance, which calls the plugin's constructor, so
 * every call returns a new plugin.
 */
package uk.co.quarator.chrysalis.plugin.cell.sectionheader;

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
public final class SectionHeaderCellPlugin_Factory implements Factory<SectionHeaderCellPlugin> {
  // This provider is read on every get(), so the resolver is fetched when a plugin is built, not
  // when the factory is created.
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public SectionHeaderCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public SectionHeaderCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  public static SectionHeaderCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new SectionHeaderCellPlugin_Factory(dimensionResolverProvider);
  }

  public static SectionHeaderCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new SectionHeaderCellPlugin(dimensionResolver);
  }
}

/*
 * Builds ImageCellPluginChrysalis objects for Dagger from a DimensionResolver. Each get() asks the
 * provider for a resolver and constructs a new plugin through newInstance, while create() only
 * stores the provider.
 */
package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis;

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
public final class ImageCellPluginChrysalis_Factory implements Factory<ImageCellPluginChrysalis> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public ImageCellPluginChrysalis_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public ImageCellPluginChrysalis get() {
    // The resolver is fetched when the plugin is built, so each plugin gets whatever the provider
    // returns at that moment.
    return newInstance(dimensionResolverProvider.get());
  }

  public static ImageCellPluginChrysalis_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new ImageCellPluginChrysalis_Factory(dimensionResolverProvider);
  }

  // Constructs the plugin from a resolver the caller already holds.
  public static ImageCellPluginChrysalis newInstance(DimensionResolver dimensionResolver) {
    return new ImageCellPluginChrysalis(dimensionResolver);
  }
}

/*
 * Dagger factory for RichTextCellPlugin. It keeps a provider of DimensionResolver and, on each
 * get, asks it for a resolver and builds a new plugin with it, so every call yields a fresh
 * instance. create only wraps a provider, and newInstance builds a plugin from a resolver already
 * at hand.
 */
package uk.co.quarator.rubik.richtext.legacy;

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
public final class RichTextCellPlugin_Factory implements Factory<RichTextCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public RichTextCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public RichTextCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  public static RichTextCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new RichTextCellPlugin_Factory(dimensionResolverProvider);
  }

  public static RichTextCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new RichTextCellPlugin(dimensionResolver);
  }
}

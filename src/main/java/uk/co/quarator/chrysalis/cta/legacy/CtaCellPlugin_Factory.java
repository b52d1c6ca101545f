/*
 * Dagger factory for CtaCellPlugin. Each get call takes a DimensionResolver from its provider and
 * builds a new plugin through newInstance.
 */
package uk.co.quarator.chrysalis.cta.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CtaCellPlugin_Factory implements Factory<CtaCellPlugin> {
  /**
   * The resolver supplies the cell padding that createView applies.
   */
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public CtaCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public CtaCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  /**
   * Static entry point from the provider; it does the same as the constructor.
   */
  public static CtaCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new CtaCellPlugin_Factory(dimensionResolverProvider);
  }

  public static CtaCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new CtaCellPlugin(dimensionResolver);
  }
}

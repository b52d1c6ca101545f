/*
 * Builds ChrysalisContentCardPlugin objects for Dagger from a DimensionResolver and a CurrentTime.
 * Each get() asks both providers for a value and passes them to newInstance, which calls the
 * constructor, so no instance is kept between calls. create() only wraps the two providers, and
 * nothing is fetched from them until get() runs.
 */
package uk.co.quarator.chrysalis.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChrysalisContentCardPlugin_Factory implements Factory<ChrysalisContentCardPlugin> {
  // The dependencies are held as providers rather than values, so they are asked for when a plugin
  // is built, not when the factory is made.
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public final Provider<CurrentTime> currentTimeProvider;

  public ChrysalisContentCardPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider, Provider<CurrentTime> currentTimeProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public ChrysalisContentCardPlugin get() {
    return newInstance(dimensionResolverProvider.get(), currentTimeProvider.get());
  }

  public static ChrysalisContentCardPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider, Provider<CurrentTime> currentTimeProvider) {
    return new ChrysalisContentCardPlugin_Factory(dimensionResolverProvider, currentTimeProvider);
  }

  public static ChrysalisContentCardPlugin newInstance(DimensionResolver dimensionResolver, CurrentTime currentTime) {
    return new ChrysalisContentCardPlugin(dimensionResolver, currentTime);
  }
}

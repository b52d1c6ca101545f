/*
 * Builds ReadTimeProvider objects for Dagger from a StringResolver. Each get() asks the provider
 * for a resolver and passes it to newInstance, so every call constructs a new ReadTimeProvider.
 * create() only wraps the provider.
 */
package uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.StringResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReadTimeProvider_Factory implements Factory<ReadTimeProvider> {
  // This provider is read only inside get(), so the resolver is fetched when a ReadTimeProvider is
  // built.
  public final Provider<StringResolver> stringResolverProvider;

  public ReadTimeProvider_Factory(Provider<StringResolver> stringResolverProvider) {
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public ReadTimeProvider get() {
    return newInstance(stringResolverProvider.get());
  }

  public static ReadTimeProvider_Factory create(Provider<StringResolver> stringResolverProvider) {
    return new ReadTimeProvider_Factory(stringResolverProvider);
  }

  public static ReadTimeProvider newInstance(StringResolver stringResolver) {
    return new ReadTimeProvider(stringResolver);
  }
}

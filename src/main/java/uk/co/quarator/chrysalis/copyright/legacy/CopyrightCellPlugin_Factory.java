package uk.co.quarator.chrysalis.copyright.legacy;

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
public final class CopyrightCellPlugin_Factory implements Factory<CopyrightCellPlugin> {
  public final Provider<StringResolver> stringResolverProvider;

  public CopyrightCellPlugin_Factory(Provider<StringResolver> stringResolverProvider) {
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public CopyrightCellPlugin get() {
    // The provider is asked again on each get, so each plugin receives whatever resolver the
    // provider then gives.
    return newInstance(stringResolverProvider.get());
  }

  public static CopyrightCellPlugin_Factory create(Provider<StringResolver> stringResolverProvider) {
    return new CopyrightCellPlugin_Factory(stringResolverProvider);
  }

  // Lets a caller build the plugin directly with a resolver of its own.
  public static CopyrightCellPlugin newInstance(StringResolver stringResolver) {
    return new CopyrightCellPlugin(stringResolver);
  }
}

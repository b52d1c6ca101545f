/*
 * Gives Dagger a DimensionResolver built by PluginBaseModule from the Context provider's value.
 * get() asks the provider and the module each time, so every call makes a new resolver holding
 * that Context. A null from the module throws. create() wraps the provider, and the static
 * provideDimenResolver serves callers that already hold a Context.
 */
package uk.co.quarator.rubik.plugin.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginBaseModule_ProvideDimenResolverFactory implements Factory<DimensionResolver> {
  public final Provider<Context> contextProvider;

  public PluginBaseModule_ProvideDimenResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DimensionResolver get() {
    return provideDimenResolver(contextProvider.get());
  }

  public static PluginBaseModule_ProvideDimenResolverFactory create(Provider<Context> contextProvider) {
    return new PluginBaseModule_ProvideDimenResolverFactory(contextProvider);
  }

  public static DimensionResolver provideDimenResolver(Context context) {
    return Preconditions.checkNotNullFromProvides(PluginBaseModule.INSTANCE.provideDimenResolver(context));
  }
}

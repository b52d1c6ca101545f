/*
 * Supplies the DeepLinkResolverUrlProvider from the AppConfigUseCase and the AppFlavour through
 * CoreModule's providesDeeplinkResolver. Both inputs are Providers that are resolved only inside
 * get(), which passes them on to the static providesDeeplinkResolver.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidesDeeplinkResolverFactory implements Factory<DeepLinkResolverUrlProvider> {
  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public CoreModule_ProvidesDeeplinkResolverFactory(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<AppFlavour> appFlavourProvider) {
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public DeepLinkResolverUrlProvider get() {
    // Config is resolved before flavour. Each call runs the module method again, because the
    // factory stores no result.
    return providesDeeplinkResolver(appConfigUseCaseProvider.get(), appFlavourProvider.get());
  }

  public static CoreModule_ProvidesDeeplinkResolverFactory create(Provider<AppConfigUseCase> appConfigUseCaseProvider, Provider<AppFlavour> appFlavourProvider) {
    return new CoreModule_ProvidesDeeplinkResolverFactory(appConfigUseCaseProvider, appFlavourProvider);
  }

  public static DeepLinkResolverUrlProvider providesDeeplinkResolver(AppConfigUseCase appConfigUseCase, AppFlavour appFlavour) {
    // Static entry for a caller that has both values at hand. It rejects a null from the module
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providesDeeplinkResolver(appConfigUseCase, appFlavour));
  }
}

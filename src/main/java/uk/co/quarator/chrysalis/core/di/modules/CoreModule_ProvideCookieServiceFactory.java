/*
 * Supplies the CookieService by handing the Echo instance and the AppFlavour to CoreModule's
 * provideCookieService. Both dependencies stay behind Providers until get(), which resolves them
 * and calls the static provideCookieService.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.echo.interfaces.Echo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCookieServiceFactory implements Factory<CookieService> {
  public final Provider<Echo> echoProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public CoreModule_ProvideCookieServiceFactory(Provider<Echo> echoProvider, Provider<AppFlavour> appFlavourProvider) {
    this.echoProvider = echoProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public CookieService get() {
    // Echo is resolved before AppFlavour. If resolving either one throws, no CookieService is
    // built.
    return provideCookieService(echoProvider.get(), appFlavourProvider.get());
  }

  public static CoreModule_ProvideCookieServiceFactory create(Provider<Echo> echoProvider, Provider<AppFlavour> appFlavourProvider) {
    return new CoreModule_ProvideCookieServiceFactory(echoProvider, appFlavourProvider);
  }

  public static CookieService provideCookieService(Echo echo, AppFlavour appFlavour) {
    // A null from the module method becomes a NullPointerException, so consumers never receive a
    // null CookieService.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCookieService(echo, appFlavour));
  }
}

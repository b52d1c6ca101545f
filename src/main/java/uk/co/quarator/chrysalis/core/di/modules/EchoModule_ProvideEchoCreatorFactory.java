/*
 * Builds the EchoCreator binding from six inputs: the Application, a Context, a default Producer,
 * AppInfo, AppFlavour and the AppConfigUseCase. The constructor only stores the six providers.
 * get() resolves them and passes the values to EchoModule.provideEchoCreator through the static
 * method, which rejects a null result. Nothing is cached here, so each get() returns whatever the
 * module builds on that call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.echo.EchoCreator;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoModule_ProvideEchoCreatorFactory implements Factory<EchoCreator> {
  public final Provider<Application> applicationProvider;

  public final Provider<Context> contextProvider;

  // If this is wired to EchoModule_ProvideEchoProducerFactory, the Producer reaches the module
  // without a null check, so it may be null.
  public final Provider<Producer> defaultProducerProvider;

  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AppFlavour> appFlavourProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public EchoModule_ProvideEchoCreatorFactory(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<Producer> defaultProducerProvider, Provider<AppInfo> appInfoProvider, Provider<AppFlavour> appFlavourProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.defaultProducerProvider = defaultProducerProvider;
    this.appInfoProvider = appInfoProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public EchoCreator get() {
    // Application is a subtype of Context, so passing applicationProvider.get() in the context
    // slot would still compile. Keep each argument matched to the parameter of the same name.
    return provideEchoCreator(applicationProvider.get(), contextProvider.get(), defaultProducerProvider.get(), appInfoProvider.get(), appFlavourProvider.get(), appConfigUseCaseProvider.get());
  }

  // Takes the providers in the same order as the constructor and does nothing more than call it.
  public static EchoModule_ProvideEchoCreatorFactory create(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<Producer> defaultProducerProvider, Provider<AppInfo> appInfoProvider, Provider<AppFlavour> appFlavourProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new EchoModule_ProvideEchoCreatorFactory(applicationProvider, contextProvider, defaultProducerProvider, appInfoProvider, appFlavourProvider, appConfigUseCaseProvider);
  }

  public static EchoCreator provideEchoCreator(Application application, Context context, Producer defaultProducer, AppInfo appInfo, AppFlavour appFlavour, AppConfigUseCase appConfigUseCase) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(EchoModule.INSTANCE.provideEchoCreator(application, context, defaultProducer, appInfo, appFlavour, appConfigUseCase));
  }
}

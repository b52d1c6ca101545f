/*
 * Supplies the OptimizelyService. The constructor and create() only store seven providers. get()
 * reads them in this order: sign-in, preferences, project, context, Echo, datafile handler, app
 * info. It then passes the values to the static provideOptimizelyService, which calls
 * StatisticsModule. The module builds an OptimizelyManager from the project's SDK key and the
 * context, then wraps it with the rest; a null result is rejected.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.android.optimizely.OptimizelyProjectProvider;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.echo.interfaces.Echo;

/**
 * The scope is metadata only: get() builds a new value through StatisticsModule every time, and
 * the component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatisticsModule_ProvideOptimizelyServiceFactory implements Factory<OptimizelyService> {
  // Read first on each get(); the sign-in provider goes to the wrapper unchanged.
  public final Provider<SignInProvider> signInProviderProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // The one value from this provider both supplies the SDK key for the manager and is handed to
  // the wrapper, so both see the same object.
  public final Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider;

  // The module uses this context to build the OptimizelyManager; whatever Context this binding
  // gives is what the manager's build() receives.
  public final Provider<Context> contextProvider;

  public final Provider<Echo> echoProvider;

  // When the handler binding is a singleton, this factory reuses the handler that other consumers
  // get.
  public final Provider<DefaultDatafileHandler> datafileHandlerProvider;

  public final Provider<AppInfo> appInfoProvider;

  public StatisticsModule_ProvideOptimizelyServiceFactory(Provider<SignInProvider> signInProviderProvider,
        Provider<PreferencesRepository> preferencesRepositoryProvider,
        Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider,
        Provider<Context> contextProvider, Provider<Echo> echoProvider,
        Provider<DefaultDatafileHandler> datafileHandlerProvider,
        Provider<AppInfo> appInfoProvider) {
    this.signInProviderProvider = signInProviderProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyProjectProviderProvider = optimizelyProjectProviderProvider;
    this.contextProvider = contextProvider;
    this.echoProvider = echoProvider;
    this.datafileHandlerProvider = datafileHandlerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public OptimizelyService get() {
    // All seven providers are read before the module runs; if one throws, the ones after it are
    // not asked and nothing is built.
    return provideOptimizelyService(signInProviderProvider.get(),
          preferencesRepositoryProvider.get(), optimizelyProjectProviderProvider.get(),
          contextProvider.get(), echoProvider.get(), datafileHandlerProvider.get(),
          appInfoProvider.get());
  }

  public static StatisticsModule_ProvideOptimizelyServiceFactory create(Provider<SignInProvider> signInProviderProvider,
        Provider<PreferencesRepository> preferencesRepositoryProvider,
        Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider,
        Provider<Context> contextProvider, Provider<Echo> echoProvider,
        Provider<DefaultDatafileHandler> datafileHandlerProvider,
        Provider<AppInfo> appInfoProvider) {
    // Same wiring as the constructor.
    return new StatisticsModule_ProvideOptimizelyServiceFactory(signInProviderProvider,
          preferencesRepositoryProvider, optimizelyProjectProviderProvider, contextProvider,
          echoProvider, datafileHandlerProvider, appInfoProvider);
  }

  public static OptimizelyService provideOptimizelyService(SignInProvider signInProvider,
        PreferencesRepository preferencesRepository,
        OptimizelyProjectProvider optimizelyProjectProvider, Context context, Echo echo,
        DefaultDatafileHandler datafileHandler, AppInfo appInfo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(StatisticsModule.INSTANCE.provideOptimizelyService(signInProvider, preferencesRepository, optimizelyProjectProvider, context, echo, datafileHandler, appInfo));
  }
}

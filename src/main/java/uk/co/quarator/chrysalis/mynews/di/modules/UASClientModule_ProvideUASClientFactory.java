/*
 * Supplies a UASClient. get() resolves a BBCHttpClient and an AppConfigUseCase from their
 * providers and passes both to UASClientModule.provideUASClient. The result is checked for null
 * before it is returned, and this class keeps no client between calls.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.uas.UASClient;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UASClientModule_ProvideUASClientFactory implements Factory<UASClient> {
  public final Provider<BBCHttpClient> bbcHttpClientProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public UASClientModule_ProvideUASClientFactory(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.bbcHttpClientProvider = bbcHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public UASClient get() {
    // Both dependencies are resolved on every call, the HTTP client first and then the config,
    // even when an earlier call already resolved them.
    return provideUASClient(bbcHttpClientProvider.get(), appConfigUseCaseProvider.get());
  }

  public static UASClientModule_ProvideUASClientFactory create(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new UASClientModule_ProvideUASClientFactory(bbcHttpClientProvider, appConfigUseCaseProvider);
  }

  public static UASClient provideUASClient(BBCHttpClient bbcHttpClient, AppConfigUseCase appConfigUseCase) {
    // A null UASClient from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UASClientModule.INSTANCE.provideUASClient(bbcHttpClient, appConfigUseCase));
  }
}

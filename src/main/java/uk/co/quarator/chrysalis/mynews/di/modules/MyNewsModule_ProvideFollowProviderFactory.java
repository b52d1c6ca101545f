/*
 * Supplies EditMyTopicsFollowProvider to Dagger from the HTTP client and app config providers.
 * Each get() resolves both and runs MyNewsModule.provideFollowProvider through the static method,
 * which rejects a null result. Only these two values come from the graph; the module builds the
 * provider's other collaborators itself.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideFollowProviderFactory implements Factory<EditMyTopicsFollowProvider> {
  public final Provider<BBCHttpClient> bbcHttpClientProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public MyNewsModule_ProvideFollowProviderFactory(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.bbcHttpClientProvider = bbcHttpClientProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public EditMyTopicsFollowProvider get() {
    // Providers are resolved on every call, so each get() yields a separate follow provider with
    // its own network service and follows manager.
    return provideFollowProvider(bbcHttpClientProvider.get(), appConfigUseCaseProvider.get());
  }

  public static MyNewsModule_ProvideFollowProviderFactory create(Provider<BBCHttpClient> bbcHttpClientProvider, Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new MyNewsModule_ProvideFollowProviderFactory(bbcHttpClientProvider, appConfigUseCaseProvider);
  }

  /**
   * Static path for callers that already hold both values.
   */
  public static EditMyTopicsFollowProvider provideFollowProvider(BBCHttpClient bbcHttpClient, AppConfigUseCase appConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideFollowProvider(bbcHttpClient, appConfigUseCase));
  }
}

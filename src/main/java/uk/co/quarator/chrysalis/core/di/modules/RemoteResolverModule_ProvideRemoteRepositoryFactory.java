/*
 * Assembles the RemoteRepository that resolves links. get() takes the URL builder, network
 * repository, preferences repository and resolver URL provider from their providers in that order.
 * It passes them to the static provideRemoteRepository, which delegates to RemoteResolverModule
 * and rejects a null. The returned repository captures these four objects, so everything it uses
 * is fixed here except the discovery preference, which it reads on each resolve.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.remoteresolver.ResolverUrlBuilder;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

/**
 * Supplies the RemoteRepository from RemoteResolverModule. Nothing is cached, so each
 * get() asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteResolverModule_ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
  // The module's binding for this is unscoped, so each get() here can receive its own builder.
  public final Provider<ResolverUrlBuilder> urlBuilderProvider;

  // The repository built from OkHttp and the BaseResponse deserialiser; it performs the actual
  // fetch.
  public final Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider;

  // Source of the discovery API setting that picks between the team and live resolver addresses.
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // Gives the team and live resolver base addresses.
  public final Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProviderProvider;

  public RemoteResolverModule_ProvideRemoteRepositoryFactory(Provider<ResolverUrlBuilder> urlBuilderProvider,
      Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProviderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.deepLinkResolverUrlProviderProvider = deepLinkResolverUrlProviderProvider;
  }

  @Override
  public RemoteRepository get() {
    return provideRemoteRepository(urlBuilderProvider.get(), networkRepositoryProvider.get(), preferencesRepositoryProvider.get(), deepLinkResolverUrlProviderProvider.get());
  }

  public static RemoteResolverModule_ProvideRemoteRepositoryFactory create(Provider<ResolverUrlBuilder> urlBuilderProvider,
      Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProviderProvider) {
    return new RemoteResolverModule_ProvideRemoteRepositoryFactory(urlBuilderProvider, networkRepositoryProvider, preferencesRepositoryProvider, deepLinkResolverUrlProviderProvider);
  }

  public static RemoteRepository provideRemoteRepository(ResolverUrlBuilder urlBuilder, Repository<String, FetchOptions, BaseResponse> networkRepository, PreferencesRepository preferencesRepository, DeepLinkResolverUrlProvider deepLinkResolverUrlProvider) {
    // checkNotNullFromProvides turns a null return into a NullPointerException with a message
    // about a non-nullable @Provides method. The failure therefore shows at injection rather than
    // at the first resolve.
    return Preconditions.checkNotNullFromProvides(RemoteResolverModule.INSTANCE.provideRemoteRepository(urlBuilder, networkRepository, preferencesRepository, deepLinkResolverUrlProvider));
  }
}

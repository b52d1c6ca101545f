/*
 * Provides RemoteRepository. The module builds it as an AblRemoteRepository from the network
 * repository, the Resources of the given Context and the MonitoringService. get() asks all three
 * providers on every call, so each RemoteRepository gets the network repository and monitoring
 * service those providers return at that moment. The static method does the same for callers that
 * hold the inputs, and it throws on a null module result.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository;
import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;

/**
 * Unscoped: each get() asks the providers again and builds a new value through
 * AblInteractorModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AblInteractorModule_ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
  // Input sources, set once by the constructor and read only in get().
  public final Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<MonitoringService> monitoringServiceProvider;

  public AblInteractorModule_ProvideRemoteRepositoryFactory(Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider,
        Provider<Context> contextProvider, Provider<MonitoringService> monitoringServiceProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.contextProvider = contextProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // Providers are asked in parameter order: network repository, context, then monitoring
    // service.
    return provideRemoteRepository(networkRepositoryProvider.get(), contextProvider.get(),
          monitoringServiceProvider.get());
  }

  // Only stores the providers; nothing is resolved until get().
  public static AblInteractorModule_ProvideRemoteRepositoryFactory create(Provider<Repository<String, FetchOptions, BaseResponse>> networkRepositoryProvider,
        Provider<Context> contextProvider, Provider<MonitoringService> monitoringServiceProvider) {
    return new AblInteractorModule_ProvideRemoteRepositoryFactory(networkRepositoryProvider,
          contextProvider, monitoringServiceProvider);
  }

  public static RemoteRepository provideRemoteRepository(Repository<String, FetchOptions, BaseResponse> networkRepository,
        Context context, MonitoringService monitoringService) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideRemoteRepository(networkRepository, context, monitoringService));
  }
}

/*
 * Builds ABLInteractor through AblInteractorModule.provideIndexUseCase from the config use case
 * and the remote and local repositories. get() draws all three from their providers on every call,
 * and this interactor is what FetchRubikContentUseCase resolves to. The static method lets a
 * caller holding the inputs build one directly, and it rejects a null module result.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository;
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository;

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
public final class AblInteractorModule_ProvideIndexUseCaseFactory implements Factory<ABLInteractor> {
  // Input sources, set once by the constructor and read only in get().
  public final Provider<ABLConfigUseCase> ablConfigUseCaseProvider;

  public final Provider<RemoteRepository> remoteRepositoryProvider;

  public final Provider<LocalRepository> localRepositoryProvider;

  public AblInteractorModule_ProvideIndexUseCaseFactory(Provider<ABLConfigUseCase> ablConfigUseCaseProvider,
        Provider<RemoteRepository> remoteRepositoryProvider,
        Provider<LocalRepository> localRepositoryProvider) {
    this.ablConfigUseCaseProvider = ablConfigUseCaseProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public ABLInteractor get() {
    // Providers are asked in parameter order: config, remote, then local.
    return provideIndexUseCase(ablConfigUseCaseProvider.get(), remoteRepositoryProvider.get(),
          localRepositoryProvider.get());
  }

  // Only stores the providers; nothing is resolved until get().
  public static AblInteractorModule_ProvideIndexUseCaseFactory create(Provider<ABLConfigUseCase> ablConfigUseCaseProvider,
        Provider<RemoteRepository> remoteRepositoryProvider,
        Provider<LocalRepository> localRepositoryProvider) {
    return new AblInteractorModule_ProvideIndexUseCaseFactory(ablConfigUseCaseProvider,
          remoteRepositoryProvider, localRepositoryProvider);
  }

  public static ABLInteractor provideIndexUseCase(ABLConfigUseCase ablConfigUseCase,
        RemoteRepository remoteRepository, LocalRepository localRepository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideIndexUseCase(ablConfigUseCase, remoteRepository, localRepository));
  }
}

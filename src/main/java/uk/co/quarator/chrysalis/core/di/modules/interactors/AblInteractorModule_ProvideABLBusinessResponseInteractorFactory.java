/*
 * Supplies FetchBusinessResponseUseCase. The module backs it with its own ABLAppCoreInteractor,
 * built from the config use case and both repositories. This factory does not depend on the app
 * core interactor binding, so the object injected here is a different instance from any handed out
 * as ABLAppCoreInteractor or FetchAppCoreContentUseCase. get() draws new inputs on each call and
 * forwards them to the static provide method, which null-checks the module's result.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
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
public final class AblInteractorModule_ProvideABLBusinessResponseInteractorFactory implements Factory<FetchBusinessResponseUseCase> {
  // Input sources, set once by the constructor and read only in get().
  public final Provider<ABLConfigUseCase> ablConfigUseCaseProvider;

  public final Provider<RemoteRepository> remoteRepositoryProvider;

  public final Provider<LocalRepository> localRepositoryProvider;

  public AblInteractorModule_ProvideABLBusinessResponseInteractorFactory(Provider<ABLConfigUseCase> ablConfigUseCaseProvider,
        Provider<RemoteRepository> remoteRepositoryProvider,
        Provider<LocalRepository> localRepositoryProvider) {
    this.ablConfigUseCaseProvider = ablConfigUseCaseProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public FetchBusinessResponseUseCase get() {
    // All three providers are asked again on every call, so each FetchBusinessResponseUseCase gets
    // whatever repositories those providers return at that moment.
    return provideABLBusinessResponseInteractor(ablConfigUseCaseProvider.get(),
          remoteRepositoryProvider.get(), localRepositoryProvider.get());
  }

  // Only stores the providers; nothing is resolved until get().
  public static AblInteractorModule_ProvideABLBusinessResponseInteractorFactory create(Provider<ABLConfigUseCase> ablConfigUseCaseProvider,
        Provider<RemoteRepository> remoteRepositoryProvider,
        Provider<LocalRepository> localRepositoryProvider) {
    return new AblInteractorModule_ProvideABLBusinessResponseInteractorFactory(ablConfigUseCaseProvider,
          remoteRepositoryProvider, localRepositoryProvider);
  }

  public static FetchBusinessResponseUseCase provideABLBusinessResponseInteractor(ABLConfigUseCase ablConfigUseCase,
        RemoteRepository remoteRepository, LocalRepository localRepository) {
    // A null from the module raises NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideABLBusinessResponseInteractor(ablConfigUseCase, remoteRepository, localRepository));
  }
}

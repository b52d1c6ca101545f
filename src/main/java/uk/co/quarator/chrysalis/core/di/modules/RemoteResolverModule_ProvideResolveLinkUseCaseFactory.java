/*
 * Produces ResolveLinkUseCase on top of whichever RemoteRepository the component binds. get()
 * takes a RemoteRepository from its provider and hands it to the static provideResolveLinkUseCase,
 * which constructs the use case through RemoteResolverModule and rejects a null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;

/**
 * Supplies the ResolveLinkUseCase from RemoteResolverModule. Nothing is cached, so each
 * get() asks the providers again and calls the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteResolverModule_ProvideResolveLinkUseCaseFactory implements Factory<ResolveLinkUseCase> {
  // The RemoteRepository binding is unscoped in the module, so each get() can wrap a different
  // repository, each with its own captured dependencies.
  public final Provider<RemoteRepository> remoteRepositoryProvider;

  public RemoteResolverModule_ProvideResolveLinkUseCaseFactory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ResolveLinkUseCase get() {
    return provideResolveLinkUseCase(remoteRepositoryProvider.get());
  }

  public static RemoteResolverModule_ProvideResolveLinkUseCaseFactory create(Provider<RemoteRepository> remoteRepositoryProvider) {
    return new RemoteResolverModule_ProvideResolveLinkUseCaseFactory(remoteRepositoryProvider);
  }

  public static ResolveLinkUseCase provideResolveLinkUseCase(RemoteRepository remoteRepository) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RemoteResolverModule.INSTANCE.provideResolveLinkUseCase(remoteRepository));
  }
}

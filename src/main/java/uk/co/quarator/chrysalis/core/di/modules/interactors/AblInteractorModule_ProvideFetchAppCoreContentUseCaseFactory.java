/*
 * Exposes ABLAppCoreInteractor as FetchAppCoreContentUseCase. get() takes an interactor from its
 * provider, and the module returns it unchanged under the interface type. Because the module's
 * ABLAppCoreInteractor binding is unscoped, each get() yields a new interactor with new
 * repositories.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;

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
public final class AblInteractorModule_ProvideFetchAppCoreContentUseCaseFactory implements Factory<FetchAppCoreContentUseCase> {
  // The single input, set once by the constructor.
  public final Provider<ABLAppCoreInteractor> ablAppCoreInteractorProvider;

  public AblInteractorModule_ProvideFetchAppCoreContentUseCaseFactory(Provider<ABLAppCoreInteractor> ablAppCoreInteractorProvider) {
    this.ablAppCoreInteractorProvider = ablAppCoreInteractorProvider;
  }

  @Override
  public FetchAppCoreContentUseCase get() {
    // The result is the interactor the provider returned, with no wrapping.
    return provideFetchAppCoreContentUseCase(ablAppCoreInteractorProvider.get());
  }

  public static AblInteractorModule_ProvideFetchAppCoreContentUseCaseFactory create(Provider<ABLAppCoreInteractor> ablAppCoreInteractorProvider) {
    return new AblInteractorModule_ProvideFetchAppCoreContentUseCaseFactory(ablAppCoreInteractorProvider);
  }

  public static FetchAppCoreContentUseCase provideFetchAppCoreContentUseCase(ABLAppCoreInteractor ablAppCoreInteractor) {
    // This only throws when the interactor passed in is null, since the module returns its
    // argument.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideFetchAppCoreContentUseCase(ablAppCoreInteractor));
  }
}

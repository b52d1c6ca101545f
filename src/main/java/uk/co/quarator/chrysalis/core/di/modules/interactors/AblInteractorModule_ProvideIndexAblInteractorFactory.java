/*
 * Exposes ABLInteractor as FetchRubikContentUseCase. get() takes an interactor from its provider,
 * and the module returns that same object under the interface type. Because the ABLInteractor
 * binding is unscoped, each call gives a new interactor.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;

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
public final class AblInteractorModule_ProvideIndexAblInteractorFactory implements Factory<FetchRubikContentUseCase> {
  // The single input, set once by the constructor.
  public final Provider<ABLInteractor> ablInteractorProvider;

  public AblInteractorModule_ProvideIndexAblInteractorFactory(Provider<ABLInteractor> ablInteractorProvider) {
    this.ablInteractorProvider = ablInteractorProvider;
  }

  @Override
  public FetchRubikContentUseCase get() {
    // The result is the provider's interactor itself, with no wrapping.
    return provideIndexAblInteractor(ablInteractorProvider.get());
  }

  public static AblInteractorModule_ProvideIndexAblInteractorFactory create(Provider<ABLInteractor> ablInteractorProvider) {
    return new AblInteractorModule_ProvideIndexAblInteractorFactory(ablInteractorProvider);
  }

  public static FetchRubikContentUseCase provideIndexAblInteractor(ABLInteractor ablInteractor) {
    // This only throws when the interactor itself is null.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideIndexAblInteractor(ablInteractor));
  }
}

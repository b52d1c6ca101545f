/*
 * Exposes AblConfigInteractor as ABLConfigUseCase. get() takes the interactor from its provider
 * and passes it through the module's binding method, which returns that same object under the
 * interface type.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor;

/**
 * The scope is metadata only: get() builds a new value through AblInteractorModule every time, and
 * the component memoizes it.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AblInteractorModule_ProvideAblConfigUseCaseFactory implements Factory<ABLConfigUseCase> {
  // The single input, set once by the constructor.
  public final Provider<AblConfigInteractor> ablConfigInteractorProvider;

  public AblInteractorModule_ProvideAblConfigUseCaseFactory(Provider<AblConfigInteractor> ablConfigInteractorProvider) {
    this.ablConfigInteractorProvider = ablConfigInteractorProvider;
  }

  @Override
  public ABLConfigUseCase get() {
    // Whatever the interactor provider returns is what comes back, so whether the interactor is
    // shared also depends on how that provider is scoped.
    return provideAblConfigUseCase(ablConfigInteractorProvider.get());
  }

  public static AblInteractorModule_ProvideAblConfigUseCaseFactory create(Provider<AblConfigInteractor> ablConfigInteractorProvider) {
    return new AblInteractorModule_ProvideAblConfigUseCaseFactory(ablConfigInteractorProvider);
  }

  public static ABLConfigUseCase provideAblConfigUseCase(AblConfigInteractor ablConfigInteractor) {
    // Because the module returns its argument unchanged, this check only throws when the
    // interactor itself is null.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideAblConfigUseCase(ablConfigInteractor));
  }
}

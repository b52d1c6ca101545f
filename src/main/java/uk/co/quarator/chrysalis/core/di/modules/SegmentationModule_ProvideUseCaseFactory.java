/*
 * Binds SegmentationUseCase to SegmentationUseCaseImpl. get() takes an impl from useCaseProvider
 * and passes it through SegmentationModule.provideUseCase, which returns it unchanged, with a null
 * check on the way out.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase;
import uk.co.quarator.chrysalis.core.segmentation.data.SegmentationUseCaseImpl;

/**
 * Unscoped: each get() asks the providers again and builds a new value through SegmentationModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentationModule_ProvideUseCaseFactory implements Factory<SegmentationUseCase> {
  // Each get() asks this provider again, so whether callers share one impl depends on its binding,
  // not on this class.
  public final Provider<SegmentationUseCaseImpl> useCaseProvider;

  public SegmentationModule_ProvideUseCaseFactory(Provider<SegmentationUseCaseImpl> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SegmentationUseCase get() {
    return provideUseCase(useCaseProvider.get());
  }

  public static SegmentationModule_ProvideUseCaseFactory create(Provider<SegmentationUseCaseImpl> useCaseProvider) {
    return new SegmentationModule_ProvideUseCaseFactory(useCaseProvider);
  }

  public static SegmentationUseCase provideUseCase(SegmentationUseCaseImpl useCase) {
    // Throws NullPointerException rather than letting a null use case reach the caller.
    return Preconditions.checkNotNullFromProvides(SegmentationModule.INSTANCE.provideUseCase(useCase));
  }
}

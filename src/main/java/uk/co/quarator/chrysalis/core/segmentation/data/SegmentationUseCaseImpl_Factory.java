/*
 * Dagger factory for SegmentationUseCaseImpl, holding one provider for each of its four
 * constructor arguments. Each get call asks every provider for a value and hands them to
 * newInstance, so each call builds a new use case. create and the constructor only store the
 * providers.
 */
package uk.co.quarator.chrysalis.core.segmentation.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

/**
 * The scope metadata names no scope, so nothing here caches the built instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentationUseCaseImpl_Factory implements Factory<SegmentationUseCaseImpl> {
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // Despite its name, this field is a provider of the SignInProvider, not the sign-in provider
  // itself; get calls get() on it like the others.
  public final Provider<SignInProvider> signInProvider;

  // Provider of the repository that updateSegment fetches the SegmentResponse from, keyed by URL
  // string with FetchOptions.
  public final Provider<Repository<String, FetchOptions, SegmentResponse>> segmentationRepositoryProvider;

  public final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public SegmentationUseCaseImpl_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SignInProvider> signInProvider,
      Provider<Repository<String, FetchOptions, SegmentResponse>> segmentationRepositoryProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.signInProvider = signInProvider;
    this.segmentationRepositoryProvider = segmentationRepositoryProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public SegmentationUseCaseImpl get() {
    // The values are passed in the constructor's order: preferences, sign-in, repository, app
    // config.
    return newInstance(preferencesRepositoryProvider.get(), signInProvider.get(), segmentationRepositoryProvider.get(), appConfigUseCaseProvider.get());
  }

  // Static entry point that wraps the four providers; it does the same as the constructor.
  public static SegmentationUseCaseImpl_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SignInProvider> signInProvider,
      Provider<Repository<String, FetchOptions, SegmentResponse>> segmentationRepositoryProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new SegmentationUseCaseImpl_Factory(preferencesRepositoryProvider, signInProvider, segmentationRepositoryProvider, appConfigUseCaseProvider);
  }

  // Builds the use case from ready values, for callers that already hold them.
  public static SegmentationUseCaseImpl newInstance(PreferencesRepository preferencesRepository,
      SignInProvider signInProvider,
      Repository<String, FetchOptions, SegmentResponse> segmentationRepository,
      AppConfigUseCase appConfigUseCase) {
    return new SegmentationUseCaseImpl(preferencesRepository, signInProvider, segmentationRepository, appConfigUseCase);
  }
}

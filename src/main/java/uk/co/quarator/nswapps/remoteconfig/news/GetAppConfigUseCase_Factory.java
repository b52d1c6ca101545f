/*
 * Supplies GetAppConfigUseCase objects to Dagger from one RemoteConfigRepository Provider. The
 * constructor or static create stores the Provider, get() resolves it on every call, and
 * newInstance passes the result to the GetAppConfigUseCase constructor, so each get() returns a
 * new use case.
 */
package uk.co.quarator.nswapps.remoteconfig.news;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAppConfigUseCase_Factory implements Factory<GetAppConfigUseCase> {
  public final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public GetAppConfigUseCase_Factory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public GetAppConfigUseCase get() {
    return newInstance(remoteConfigRepositoryProvider.get());
  }

  public static GetAppConfigUseCase_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new GetAppConfigUseCase_Factory(remoteConfigRepositoryProvider);
  }

  // Works without Dagger when a RemoteConfigRepository is already at hand; it passes the argument
  // on without a null check.
  public static GetAppConfigUseCase newInstance(
      RemoteConfigRepository remoteConfigRepository) {
    return new GetAppConfigUseCase(remoteConfigRepository);
  }
}

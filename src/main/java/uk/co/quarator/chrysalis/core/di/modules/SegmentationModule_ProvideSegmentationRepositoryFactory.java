/*
 * Supplies the segmentation Repository. get() reads an OkHttpClient and a deserialiser from their
 * providers, in that order, and hands both to the static provideSegmentationRepository. That
 * method builds the value through SegmentationModule and rejects null. create() and the
 * constructor only store the providers, so nothing is fetched until get() runs.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse;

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
public final class SegmentationModule_ProvideSegmentationRepositoryFactory implements Factory<Repository<String, FetchOptions, SegmentResponse>> {
  // Read on each get(); the client it returns goes into a new network source.
  public final Provider<OkHttpClient> okHttpClientProvider;

  // Read after the client on each get(); in practice this is the JSON deserialiser from the
  // module's own provider.
  public final Provider<Repository.Deserialiser<SegmentResponse>> deserialiserProvider;

  public SegmentationModule_ProvideSegmentationRepositoryFactory(Provider<OkHttpClient> okHttpClientProvider,
        Provider<Repository.Deserialiser<SegmentResponse>> deserialiserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, SegmentResponse> get() {
    // Both providers are read before the module is called, so a failure in either one stops before
    // any repository exists.
    return provideSegmentationRepository(okHttpClientProvider.get(), deserialiserProvider.get());
  }

  public static SegmentationModule_ProvideSegmentationRepositoryFactory create(Provider<OkHttpClient> okHttpClientProvider,
        Provider<Repository.Deserialiser<SegmentResponse>> deserialiserProvider) {
    return new SegmentationModule_ProvideSegmentationRepositoryFactory(okHttpClientProvider,
          deserialiserProvider);
  }

  public static Repository<String, FetchOptions, SegmentResponse> provideSegmentationRepository(OkHttpClient okHttpClient,
        Repository.Deserialiser<SegmentResponse> deserialiser) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SegmentationModule.INSTANCE.provideSegmentationRepository(okHttpClient, deserialiser));
  }
}

/*
 * Provides the asset-backed Repository, keyed by String with NoOptions, which AblInteractorModule
 * builds from a Context and the BaseResponse deserialiser. get() takes both inputs from their
 * providers and builds a new repository on every call. The repository's source lambda captures the
 * Context and opens assets through it on each read. The static method does the same for callers
 * that hold the inputs, and it throws if the module returns null.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.NoOptions;
import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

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
public final class AblInteractorModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, BaseResponse>> {
  // Input sources, set once by the constructor and read only in get().
  public final Provider<Context> contextProvider;

  public final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  public AblInteractorModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider,
        Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, BaseResponse> get() {
    // Context first, then deserialiser, matching the module's parameter order.
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static AblInteractorModule_ProvideAssetRepositoryFactory create(Provider<Context> contextProvider,
        Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    return new AblInteractorModule_ProvideAssetRepositoryFactory(contextProvider,
          deserialiserProvider);
  }

  public static Repository<String, NoOptions, BaseResponse> provideAssetRepository(Context context,
        Repository.Deserialiser<BaseResponse> deserialiser) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideAssetRepository(context, deserialiser));
  }
}

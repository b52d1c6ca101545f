/*
 * Provides LocalRepository, which the module builds from the asset-backed repository and the
 * Resources of the given Context. get() takes both inputs from their providers on every call.
 * Since the asset repository binding is unscoped, each LocalRepository sits on a newly built asset
 * repository. The static method does the same for callers that hold the inputs, and it throws on a
 * null module result.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository;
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
public final class AblInteractorModule_ProvideLocalRepositoryFactory implements Factory<LocalRepository> {
  // Input sources, set once by the constructor and read only in get().
  public final Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider;

  public final Provider<Context> contextProvider;

  public AblInteractorModule_ProvideLocalRepositoryFactory(Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider,
        Provider<Context> contextProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalRepository get() {
    // Asset repository first, then context, matching the module's parameter order.
    return provideLocalRepository(assetRepositoryProvider.get(), contextProvider.get());
  }

  public static AblInteractorModule_ProvideLocalRepositoryFactory create(Provider<Repository<String, NoOptions, BaseResponse>> assetRepositoryProvider,
        Provider<Context> contextProvider) {
    return new AblInteractorModule_ProvideLocalRepositoryFactory(assetRepositoryProvider,
          contextProvider);
  }

  public static LocalRepository provideLocalRepository(Repository<String, NoOptions, BaseResponse> assetRepository,
        Context context) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideLocalRepository(assetRepository, context));
  }
}

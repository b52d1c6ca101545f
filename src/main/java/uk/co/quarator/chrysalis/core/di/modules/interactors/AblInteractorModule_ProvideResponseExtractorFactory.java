/*
 * Provides the BaseResponse deserialiser, which AblInteractorModule takes from AblDeserializers.
 * The factory has no inputs, so create() hands out the one factory kept in a nested holder class.
 */
package uk.co.quarator.chrysalis.core.di.modules.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

/**
 * Unscoped and without dependencies: one factory instance serves every caller, and each get() asks
 * AblInteractorModule for the value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AblInteractorModule_ProvideResponseExtractorFactory implements Factory<Repository.Deserialiser<BaseResponse>> {
  @Override
  public Repository.Deserialiser<BaseResponse> get() {
    // Calls the module afresh on every get(); nothing is cached in the factory.
    return provideResponseExtractor();
  }

  public static AblInteractorModule_ProvideResponseExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<BaseResponse> provideResponseExtractor() {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.INSTANCE.provideResponseExtractor());
  }

  // Holder idiom: INSTANCE is built when InstanceHolder is first used, and JVM class
  // initialisation runs that only once, even across threads.
  public static final class InstanceHolder {
    public static final AblInteractorModule_ProvideResponseExtractorFactory INSTANCE = new AblInteractorModule_ProvideResponseExtractorFactory();
  }
}

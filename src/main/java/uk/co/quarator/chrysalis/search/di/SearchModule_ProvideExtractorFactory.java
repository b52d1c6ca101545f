/*
 * Supplies the deserialiser that reads search responses into RawSearchResponse, taken from
 * SearchModule.provideExtractor. get() goes through the static provideExtractor, so each call
 * reaches the module again. create() returns InstanceHolder.INSTANCE rather than a new factory.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;

/**
 * This factory has no dependencies, so a single shared instance serves every caller.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SearchModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<RawSearchResponse>> {
  @Override
  public Repository.Deserialiser<RawSearchResponse> get() {
    return provideExtractor();
  }

  public static SearchModule_ProvideExtractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<RawSearchResponse> provideExtractor() {
    // A null from the module throws here, so no injection site ever receives a null deserialiser.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideExtractor());
  }

  /**
   * Java initialises this holder only on first use, so the shared factory is built lazily.
   */
  public static final class InstanceHolder {
    public static final SearchModule_ProvideExtractorFactory INSTANCE = new SearchModule_ProvideExtractorFactory();
  }
}

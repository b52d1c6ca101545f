/*
 * Supplies the PagingConfig from SearchModule.providePagingConfig to the Dagger graph. create()
 * returns InstanceHolder.INSTANCE, and each get() goes through the static providePagingConfig to
 * the module for the config.
 */
package uk.co.quarator.chrysalis.search.di;

import androidx.paging.PagingConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This factory has no dependencies, so a single shared instance serves every caller.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SearchModule_ProvidePagingConfigFactory implements Factory<PagingConfig> {
  @Override
  public PagingConfig get() {
    return providePagingConfig();
  }

  public static SearchModule_ProvidePagingConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PagingConfig providePagingConfig() {
    // checkNotNullFromProvides turns a null config into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.providePagingConfig());
  }

  public static final class InstanceHolder {
    public static final SearchModule_ProvidePagingConfigFactory INSTANCE = new SearchModule_ProvidePagingConfigFactory();
  }
}

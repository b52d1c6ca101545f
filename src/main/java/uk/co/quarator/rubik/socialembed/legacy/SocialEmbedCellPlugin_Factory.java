/*
 * Dagger factory for SocialEmbedCellPlugin, holding one provider for each of its three constructor
 * arguments: Context, SocialEmbedHeightCache and DimensionResolver. Each get asks every provider
 * for a value and passes them, in that order, to newInstance, which builds a new plugin. create
 * only wraps the providers in a factory.
 */
package uk.co.quarator.rubik.socialembed.legacy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.socialembed.util.SocialEmbedHeightCache;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialEmbedCellPlugin_Factory implements Factory<SocialEmbedCellPlugin> {
  public final Provider<Context> contextProvider;

  public final Provider<SocialEmbedHeightCache> heightCacheProvider;

  public final Provider<DimensionResolver> dimensionResolverProvider;

  // The providers are kept, not called, so nothing is resolved until get.
  public SocialEmbedCellPlugin_Factory(Provider<Context> contextProvider, Provider<SocialEmbedHeightCache> heightCacheProvider, Provider<DimensionResolver> dimensionResolverProvider) {
    this.contextProvider = contextProvider;
    this.heightCacheProvider = heightCacheProvider;
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public SocialEmbedCellPlugin get() {
    // A new plugin results from every call. Whether plugins share one height cache, and so one
    // another's remembered heights, depends on what the cache provider returns.
    return newInstance(contextProvider.get(), heightCacheProvider.get(), dimensionResolverProvider.get());
  }

  public static SocialEmbedCellPlugin_Factory create(Provider<Context> contextProvider, Provider<SocialEmbedHeightCache> heightCacheProvider, Provider<DimensionResolver> dimensionResolverProvider) {
    return new SocialEmbedCellPlugin_Factory(contextProvider, heightCacheProvider, dimensionResolverProvider);
  }

  public static SocialEmbedCellPlugin newInstance(Context context, SocialEmbedHeightCache heightCache, DimensionResolver dimensionResolver) {
    return new SocialEmbedCellPlugin(context, heightCache, dimensionResolver);
  }
}

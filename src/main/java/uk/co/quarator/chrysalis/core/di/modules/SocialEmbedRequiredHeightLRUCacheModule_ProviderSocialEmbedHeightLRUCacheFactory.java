/*
 * Supplies the app's SocialEmbedHeightCache. get() calls the static
 * providerSocialEmbedHeightLRUCache, which asks the module for a new cache and rejects null.
 * create() hands out one shared factory because there are no inputs.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.socialembed.util.SocialEmbedHeightCache;

/**
 * The scope is metadata only: get() builds a new value through
 * SocialEmbedRequiredHeightLRUCacheModule every time, and the component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialEmbedRequiredHeightLRUCacheModule_ProviderSocialEmbedHeightLRUCacheFactory implements Factory<SocialEmbedHeightCache> {
  @Override
  public SocialEmbedHeightCache get() {
    return providerSocialEmbedHeightLRUCache();
  }

  public static SocialEmbedRequiredHeightLRUCacheModule_ProviderSocialEmbedHeightLRUCacheFactory create() {
    // InstanceHolder loads on first access, so the factory is created lazily and exactly once
    // under JVM class-initialisation rules.
    return InstanceHolder.INSTANCE;
  }

  public static SocialEmbedHeightCache providerSocialEmbedHeightLRUCache() {
    // A null cache from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SocialEmbedRequiredHeightLRUCacheModule.INSTANCE.providerSocialEmbedHeightLRUCache());
  }

  public static final class InstanceHolder {
    public static final SocialEmbedRequiredHeightLRUCacheModule_ProviderSocialEmbedHeightLRUCacheFactory INSTANCE = new SocialEmbedRequiredHeightLRUCacheModule_ProviderSocialEmbedHeightLRUCacheFactory();
  }
}

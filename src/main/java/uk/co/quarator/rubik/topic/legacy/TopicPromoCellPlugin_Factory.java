/*
 * Dagger factory for TopicPromoCellPlugin. It keeps a provider of DimensionResolver, and each get
 * asks it for a resolver and builds a new plugin, so every call yields a fresh instance. create
 * only wraps a provider, and newInstance builds a plugin from a resolver already at hand.
 */
package uk.co.quarator.rubik.topic.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopicPromoCellPlugin_Factory implements Factory<TopicPromoCellPlugin> {
  public final Provider<DimensionResolver> dimensionResolverProvider;

  public TopicPromoCellPlugin_Factory(Provider<DimensionResolver> dimensionResolverProvider) {
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public TopicPromoCellPlugin get() {
    return newInstance(dimensionResolverProvider.get());
  }

  public static TopicPromoCellPlugin_Factory create(Provider<DimensionResolver> dimensionResolverProvider) {
    return new TopicPromoCellPlugin_Factory(dimensionResolverProvider);
  }

  public static TopicPromoCellPlugin newInstance(DimensionResolver dimensionResolver) {
    return new TopicPromoCellPlugin(dimensionResolver);
  }
}

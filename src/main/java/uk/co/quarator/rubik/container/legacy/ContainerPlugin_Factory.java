package uk.co.quarator.rubik.container.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;
import javax.inject.Provider;

import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContainerPlugin_Factory implements Factory<ContainerPlugin> {
  public final Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider;

  public final Provider<DimensionResolver> dimensionResolverProvider;

  public ContainerPlugin_Factory(Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider, Provider<DimensionResolver> dimensionResolverProvider) {
    this.pluginsProvider = pluginsProvider;
    this.dimensionResolverProvider = dimensionResolverProvider;
  }

  @Override
  public ContainerPlugin get() {
    return newInstance(pluginsProvider.get(), dimensionResolverProvider.get());
  }

  public static ContainerPlugin_Factory create(Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider, Provider<DimensionResolver> dimensionResolverProvider) {
    return new ContainerPlugin_Factory(pluginsProvider, dimensionResolverProvider);
  }

  public static ContainerPlugin newInstance(Map<Class<? extends Content>, Provider<CellPlugin>> plugins, DimensionResolver dimensionResolver) {
    return new ContainerPlugin(plugins, dimensionResolver);
  }
}

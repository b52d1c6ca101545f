/*
 * Dagger factory for ContentCellPlugins. get takes the map of plugin providers from
 * pluginsProvider and passes it to the constructor, which calls each provider once.
 */
package uk.co.quarator.rubik.baseui.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;
import javax.inject.Provider;

import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentCellPlugins_Factory implements Factory<ContentCellPlugins> {
  // Queried on every get call, and each call constructs a new ContentCellPlugins.
  public final Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider;

  public ContentCellPlugins_Factory(Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider) {
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public ContentCellPlugins get() {
    return newInstance(pluginsProvider.get());
  }

  public static ContentCellPlugins_Factory create(Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> pluginsProvider) {
    return new ContentCellPlugins_Factory(pluginsProvider);
  }

  // Builds the object from a map that is already supplied, with no factory instance.
  public static ContentCellPlugins newInstance(Map<Class<? extends Content>, Provider<CellPlugin>> plugins) {
    return new ContentCellPlugins(plugins);
  }
}

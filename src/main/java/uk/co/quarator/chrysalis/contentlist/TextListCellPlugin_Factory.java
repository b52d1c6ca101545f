/*
 * Supplies TextListCellPlugin to the injector; the plugin takes nothing, so one shared factory
 * serves every request and get makes a new plugin each call.
 */
package uk.co.quarator.chrysalis.contentlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TextListCellPlugin_Factory implements Factory<TextListCellPlugin> {
  @Override
  public TextListCellPlugin get() {
    return newInstance();
  }

  public static TextListCellPlugin_Factory create() {
    // The holder class is only initialised on first use, so the shared factory is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static TextListCellPlugin newInstance() {
    return new TextListCellPlugin();
  }

  public static final class InstanceHolder {
    public static final TextListCellPlugin_Factory INSTANCE = new TextListCellPlugin_Factory();
  }
}

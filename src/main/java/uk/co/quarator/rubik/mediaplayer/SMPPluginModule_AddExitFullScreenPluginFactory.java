/*
 * Gives Dagger the exit full screen plugin factory. get() and the static addExitFullScreenPlugin()
 * both call the module object each time, so each call yields a new PluginFactory, and a null
 * result throws. create() always returns the one instance held by InstanceHolder, made when that
 * holder class is first used.
 */
package uk.co.quarator.rubik.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPPluginModule_AddExitFullScreenPluginFactory implements Factory<PlayoutWindow.PluginFactory> {
  @Override
  public PlayoutWindow.PluginFactory get() {
    return addExitFullScreenPlugin();
  }

  public static SMPPluginModule_AddExitFullScreenPluginFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayoutWindow.PluginFactory addExitFullScreenPlugin() {
    return Preconditions.checkNotNullFromProvides(SMPPluginModule.INSTANCE.addExitFullScreenPlugin());
  }

  public static final class InstanceHolder {
    public static final SMPPluginModule_AddExitFullScreenPluginFactory INSTANCE = new SMPPluginModule_AddExitFullScreenPluginFactory();
  }
}

/*
 * Gives Dagger the resume at last position plugin factory. Each get() calls the module again and
 * so gets a new PluginFactory with its own empty position map. Positions are shared only among
 * windows built from one returned factory. create() returns the single InstanceHolder instance,
 * and a null from the module throws.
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
public final class SMPPluginModule_AddResumeAtLastPositionPluginFactory implements Factory<PlayoutWindow.PluginFactory> {
  @Override
  public PlayoutWindow.PluginFactory get() {
    return addResumeAtLastPositionPlugin();
  }

  public static SMPPluginModule_AddResumeAtLastPositionPluginFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayoutWindow.PluginFactory addResumeAtLastPositionPlugin() {
    return Preconditions.checkNotNullFromProvides(SMPPluginModule.INSTANCE.addResumeAtLastPositionPlugin());
  }

  public static final class InstanceHolder {
    public static final SMPPluginModule_AddResumeAtLastPositionPluginFactory INSTANCE = new SMPPluginModule_AddResumeAtLastPositionPluginFactory();
  }
}

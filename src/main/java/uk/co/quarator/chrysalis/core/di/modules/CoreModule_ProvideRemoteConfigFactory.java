/*
 * Supplies the FirebaseRemoteConfig binding straight from CoreModule's provideRemoteConfig, which
 * takes no inputs. The factory has no fields and so holds no state, which lets one shared instance
 * serve every caller.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public static CoreModule_ProvideRemoteConfigFactory create() {
    // Returns the holder's single instance. The holder class is loaded, and INSTANCE created, only
    // on the first use of create().
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRemoteConfig());
  }

  public static final class InstanceHolder {
    public static final CoreModule_ProvideRemoteConfigFactory INSTANCE = new CoreModule_ProvideRemoteConfigFactory();
  }
}

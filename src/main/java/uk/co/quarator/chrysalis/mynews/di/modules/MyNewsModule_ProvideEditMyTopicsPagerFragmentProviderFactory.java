/*
 * Hands EditMyTopicsPagerFragmentProvider to Dagger by delegating to MyNewsModule. There are no
 * providers to hold, so a single factory instance serves every create() call. Each get() still
 * yields a new pager fragment provider.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.EditMyTopicsPagerFragmentProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory implements Factory<EditMyTopicsPagerFragmentProvider> {
  @Override
  public EditMyTopicsPagerFragmentProvider get() {
    // No caching here: repeated calls return distinct objects.
    return provideEditMyTopicsPagerFragmentProvider();
  }

  public static MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditMyTopicsPagerFragmentProvider provideEditMyTopicsPagerFragmentProvider() {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideEditMyTopicsPagerFragmentProvider());
  }

  /**
   * INSTANCE is created on first use of this holder class, which the JVM initialises exactly once.
   */
  public static final class InstanceHolder {
    public static final MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory INSTANCE = new MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory();
  }
}

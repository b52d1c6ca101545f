/*
 * Supplies Resources to Dagger by asking MyNewsModule for the bound Context's resources. The
 * factory keeps only the Context provider and resolves it on every get().
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.res.Resources;
import android.content.Context;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideResourcesFactory implements Factory<Resources> {
  public final Provider<Context> contextProvider;

  public MyNewsModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // Resources are read at call time, so they reflect the Context the graph resolves at that
    // moment.
    return provideResources(contextProvider.get());
  }

  public static MyNewsModule_ProvideResourcesFactory create(Provider<Context> contextProvider) {
    return new MyNewsModule_ProvideResourcesFactory(contextProvider);
  }

  public static Resources provideResources(Context context) {
    // Throws NullPointerException if the Context yields null resources.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideResources(context));
  }
}

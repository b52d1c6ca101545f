/*
 * Supplies ChartBeatDelegate instances to Dagger. get resolves one SignInProvider and one
 * ChartBeatActions from the stored providers and hands them to newInstance, which calls the
 * constructor. The bare ScopeMetadata marks the binding as unscoped, and nothing here caches, so
 * each get call yields a new delegate.
 */
package uk.co.quarator.chrysalis.core.chartbeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.analytics.sign_in.SignInProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartBeatDelegate_Factory implements Factory<ChartBeatDelegate> {
  public final Provider<SignInProvider> signInProvider;

  public final Provider<ChartBeatActions> actionsProvider;

  public ChartBeatDelegate_Factory(Provider<SignInProvider> signInProvider,
      Provider<ChartBeatActions> actionsProvider) {
    this.signInProvider = signInProvider;
    this.actionsProvider = actionsProvider;
  }

  @Override
  public ChartBeatDelegate get() {
    return newInstance(signInProvider.get(), actionsProvider.get());
  }

  public static ChartBeatDelegate_Factory create(Provider<SignInProvider> signInProvider,
      Provider<ChartBeatActions> actionsProvider) {
    return new ChartBeatDelegate_Factory(signInProvider, actionsProvider);
  }

  // Builds a delegate straight from already resolved dependencies; get is a thin wrapper around
  // it.
  public static ChartBeatDelegate newInstance(SignInProvider signInProvider,
      ChartBeatActions actions) {
    return new ChartBeatDelegate(signInProvider, actions);
  }
}

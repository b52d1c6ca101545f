/*
 * Dagger factory for SharedPreferencesConfigurationStore: each get() asks for the
 * SharedPreferences first and the Context second, then builds a new store from both.
 */
package uk.co.quarator.chrysalis.core.push;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesConfigurationStore_Factory implements Factory<SharedPreferencesConfigurationStore> {
  /**
   * Both dependencies are held as providers rather than values, so nothing is fetched until get()
   * runs.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Context> contextProvider;

  public SharedPreferencesConfigurationStore_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesConfigurationStore get() {
    return newInstance(sharedPreferencesProvider.get(), contextProvider.get());
  }

  public static SharedPreferencesConfigurationStore_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    return new SharedPreferencesConfigurationStore_Factory(sharedPreferencesProvider, contextProvider);
  }

  /**
   * The store turns each resource-id key into its string through this Context on every read and
   * write. An id missing from the Context's resources therefore makes getString throw.
   */
  public static SharedPreferencesConfigurationStore newInstance(SharedPreferences sharedPreferences,
      Context context) {
    return new SharedPreferencesConfigurationStore(sharedPreferences, context);
  }
}

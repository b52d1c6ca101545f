/*
 * Dagger factory for SharedPreferencesRepository, keeping a provider for each of its four
 * constructor arguments: context, shared preferences, dark mode mapper and app info. Each get call
 * draws one value from every provider and builds a new repository through newInstance. create only
 * wraps the providers, and newInstance builds from ready values.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPreferencesRepository_Factory implements Factory<SharedPreferencesRepository> {
  // These providers are javax.inject.Provider, while some other factories here use
  // dagger.internal.Provider; both give their value through get().
  public final Provider<Context> contextProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  // Supplies the mapper that turns the stored dark theme string into an AppCompat night mode.
  public final Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider;

  public final Provider<AppInfo> appInfoProvider;

  public SharedPreferencesRepository_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider, Provider<AppInfo> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.darkModePreferenceMapperProvider = darkModePreferenceMapperProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SharedPreferencesRepository get() {
    // Each provider is asked again on every call, so whether the repositories share their values
    // depends on the providers' own scopes.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), darkModePreferenceMapperProvider.get(), appInfoProvider.get());
  }

  public static SharedPreferencesRepository_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider, Provider<AppInfo> appInfoProvider) {
    return new SharedPreferencesRepository_Factory(contextProvider, sharedPreferencesProvider, darkModePreferenceMapperProvider, appInfoProvider);
  }

  public static SharedPreferencesRepository newInstance(Context context, SharedPreferences sharedPreferences, DarkModePreferenceMapper darkModePreferenceMapper, AppInfo appInfo) {
    return new SharedPreferencesRepository(context, sharedPreferences, darkModePreferenceMapper, appInfo);
  }
}

/*
 * Dagger factory that builds a DarkModePreferenceMapper from a context provider. Each get call
 * fetches the context and builds a new mapper through newInstance.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DarkModePreferenceMapper_Factory implements Factory<DarkModePreferenceMapper> {
  public final Provider<Context> contextProvider;

  public DarkModePreferenceMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DarkModePreferenceMapper get() {
    // The mapper looks up its theme strings from this context each time map runs, not when the
    // mapper is built.
    return newInstance(contextProvider.get());
  }

  // Static entry point; it does the same as the constructor.
  public static DarkModePreferenceMapper_Factory create(Provider<Context> contextProvider) {
    return new DarkModePreferenceMapper_Factory(contextProvider);
  }

  public static DarkModePreferenceMapper newInstance(Context context) {
    return new DarkModePreferenceMapper(context);
  }
}

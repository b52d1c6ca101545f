/*
 * Supplies the StringResolver by passing a Context to CoreModule's providesStringResolver. The
 * factory stores only the Context Provider and resolves it on each get(), so any reuse of
 * resolvers is left to the module method.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.plugin.ui.StringResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidesStringResolverFactory implements Factory<StringResolver> {
  public final Provider<Context> contextProvider;

  public CoreModule_ProvidesStringResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResolver get() {
    return providesStringResolver(contextProvider.get());
  }

  public static CoreModule_ProvidesStringResolverFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvidesStringResolverFactory(contextProvider);
  }

  public static StringResolver providesStringResolver(Context context) {
    // A null resolver from the module fails here with NullPointerException, before any UI code can
    // ask it for a string.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providesStringResolver(context));
  }
}

/*
 * Builds MyNewsUseCase for Dagger from the followed-topics content provider and a Context. Each
 * get() resolves both providers, then MyNewsModule reads the Context's resources and constructs
 * the use case, and the static method rejects a null result.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideMyNewsUseCaseFactory implements Factory<MyNewsUseCase> {
  /**
   * Despite its name, this field holds a Provider of the content provider, not the content
   * provider itself.
   */
  public final Provider<FollowedTopicsContentProvider> followedTopicsContentProvider;

  public final Provider<Context> contextProvider;

  public MyNewsModule_ProvideMyNewsUseCaseFactory(
      Provider<FollowedTopicsContentProvider> followedTopicsContentProvider,
      Provider<Context> contextProvider) {
    this.followedTopicsContentProvider = followedTopicsContentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyNewsUseCase get() {
    // Resolving on each call means a new content provider, and so a new use case, per request.
    return provideMyNewsUseCase(followedTopicsContentProvider.get(), contextProvider.get());
  }

  public static MyNewsModule_ProvideMyNewsUseCaseFactory create(
      Provider<FollowedTopicsContentProvider> followedTopicsContentProvider,
      Provider<Context> contextProvider) {
    return new MyNewsModule_ProvideMyNewsUseCaseFactory(followedTopicsContentProvider, contextProvider);
  }

  public static MyNewsUseCase provideMyNewsUseCase(
      FollowedTopicsContentProvider followedTopicsContentProvider, Context context) {
    // The Context itself is not kept by the use case here; the module passes only its resources.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideMyNewsUseCase(followedTopicsContentProvider, context));
  }
}

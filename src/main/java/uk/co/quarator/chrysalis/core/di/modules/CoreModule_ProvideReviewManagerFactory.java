/*
 * Supplies the Play In-App Review ReviewManager by passing a Context to CoreModule's
 * provideReviewManager. Only the Context Provider is stored, and it is resolved on each get(), so
 * each call asks the module for a ReviewManager again.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.android.play.core.review.ReviewManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideReviewManagerFactory implements Factory<ReviewManager> {
  public final Provider<Context> contextProvider;

  public CoreModule_ProvideReviewManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return provideReviewManager(contextProvider.get());
  }

  public static CoreModule_ProvideReviewManagerFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideReviewManagerFactory(contextProvider);
  }

  public static ReviewManager provideReviewManager(Context context) {
    // A null ReviewManager from the module is rejected here with NullPointerException, instead of
    // reaching whoever injects it.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideReviewManager(context));
  }
}

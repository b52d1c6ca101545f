/*
 * Supplies an ImageLoader for the test dependency graph by passing a Context from the stored
 * provider to TestCoreModule.INSTANCE.provideImageLoader. get() resolves the Context again on
 * every call and delegates to the static provideImageLoader, which a caller can also use directly
 * with a Context it already holds.
 */
package uk.co.quarator.chrysalis.core.di.modules.test;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.imageloader.ImageLoader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TestCoreModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  public final Provider<Context> contextProvider;

  public TestCoreModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  public static TestCoreModule_ProvideImageLoaderFactory create(
      Provider<Context> contextProvider) {
    return new TestCoreModule_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ImageLoader never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(TestCoreModule.INSTANCE.provideImageLoader(context));
  }
}

/*
 * Builds ImageTransformer objects for Dagger from the Context provider, read on every get(). The
 * transformer reads the screen width from that Context's resources at each transform call, not
 * when it is made.
 */
package uk.co.quarator.rubik.plugin.util;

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
public final class ImageTransformer_Factory implements Factory<ImageTransformer> {
  public final Provider<Context> contextProvider;

  public ImageTransformer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageTransformer get() {
    return newInstance(contextProvider.get());
  }

  public static ImageTransformer_Factory create(Provider<Context> contextProvider) {
    return new ImageTransformer_Factory(contextProvider);
  }

  public static ImageTransformer newInstance(Context context) {
    return new ImageTransformer(context);
  }
}

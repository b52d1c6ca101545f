/*
 * Supplies the URIEncoder from CoreModule's provideUriEncoder, which needs no inputs. The factory
 * holds no state, so create() hands back one shared instance instead of building a new one.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.util.URIEncoder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideUriEncoderFactory implements Factory<URIEncoder> {
  @Override
  public URIEncoder get() {
    return provideUriEncoder();
  }

  public static CoreModule_ProvideUriEncoderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static URIEncoder provideUriEncoder() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideUriEncoder());
  }

  public static final class InstanceHolder {
    /**
     * The instance is held in a nested class so the JVM creates it lazily, on first access. Class
     * initialization makes that creation thread-safe.
     */
    public static final CoreModule_ProvideUriEncoderFactory INSTANCE = new CoreModule_ProvideUriEncoderFactory();
  }
}

/*
 * Dagger factory for ResponseHeaderInterceptor. The interceptor has no dependencies, so one
 * factory instance is shared, and each get() returns a new interceptor with no fields.
 */
package uk.co.quarator.chrysalis.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ResponseHeaderInterceptor_Factory implements Factory<ResponseHeaderInterceptor> {
  @Override
  public ResponseHeaderInterceptor get() {
    // Interceptors built here differ only by identity; all of them apply the same MAX_AGE_SECONDS
    // of 60.
    return newInstance();
  }

  public static ResponseHeaderInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResponseHeaderInterceptor newInstance() {
    return new ResponseHeaderInterceptor();
  }

  public static final class InstanceHolder {
    public static final ResponseHeaderInterceptor_Factory INSTANCE = new ResponseHeaderInterceptor_Factory();
  }
}

/*
 * Dagger factory for RequestHeaderInterceptor, which needs nothing injected. create always returns
 * the same factory, while get builds a new interceptor on each call.
 */
package uk.co.quarator.chrysalis.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RequestHeaderInterceptor_Factory implements Factory<RequestHeaderInterceptor> {
  @Override
  public RequestHeaderInterceptor get() {
    return newInstance();
  }

  public static RequestHeaderInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestHeaderInterceptor newInstance() {
    return new RequestHeaderInterceptor();
  }

  /**
   * A holder class, so the single factory is only made when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final RequestHeaderInterceptor_Factory INSTANCE = new RequestHeaderInterceptor_Factory();
  }
}

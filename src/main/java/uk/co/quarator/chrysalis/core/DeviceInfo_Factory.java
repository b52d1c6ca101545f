/*
 * Supplies DeviceInfo to the injector; one shared factory serves every request, and get makes a
 * new DeviceInfo each call.
 */
package uk.co.quarator.chrysalis.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  @Override
  public DeviceInfo get() {
    return newInstance();
  }

  public static DeviceInfo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfo newInstance() {
    return new DeviceInfo();
  }

  /**
   * Initialised on first access, so the shared factory is only created when create is first
   * called.
   */
  public static final class InstanceHolder {
    public static final DeviceInfo_Factory INSTANCE = new DeviceInfo_Factory();
  }
}

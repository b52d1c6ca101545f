/*
 * Supplies a SecureMediaSelectorBaseUrl. get() and the static providesSecureMediaSelector both ask
 * SMPModule, which constructs one with no arguments on every call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;

/**
 * Unscoped and without dependencies: one factory instance serves every caller, and each get() asks
 * SMPModule for the value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPModule_ProvidesSecureMediaSelectorFactory implements Factory<SecureMediaSelectorBaseUrl> {
  @Override
  public SecureMediaSelectorBaseUrl get() {
    return providesSecureMediaSelector();
  }

  public static SMPModule_ProvidesSecureMediaSelectorFactory create() {
    // Every create() returns the single factory held by InstanceHolder, created once when that
    // class initialises.
    return InstanceHolder.INSTANCE;
  }

  public static SecureMediaSelectorBaseUrl providesSecureMediaSelector() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.providesSecureMediaSelector());
  }

  public static final class InstanceHolder {
    public static final SMPModule_ProvidesSecureMediaSelectorFactory INSTANCE = new SMPModule_ProvidesSecureMediaSelectorFactory();
  }
}

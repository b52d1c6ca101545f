/*
 * Exposes the SMPViewModel under the plain ViewModel type. get() takes an SMPViewModel from its
 * provider, and the static bindsSMPViewModel returns that same object through SMPModule, only
 * widening its type.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

/**
 * Unscoped: each get() asks the providers again and builds a new value through SMPModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPModule_BindsSMPViewModelFactory implements Factory<ViewModel> {
  // The only source of the returned object, because the module method returns its argument
  // unchanged.
  public final Provider<SMPViewModel> smpViewModelProvider;

  public SMPModule_BindsSMPViewModelFactory(Provider<SMPViewModel> smpViewModelProvider) {
    this.smpViewModelProvider = smpViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return bindsSMPViewModel(smpViewModelProvider.get());
  }

  public static SMPModule_BindsSMPViewModelFactory create(Provider<SMPViewModel> smpViewModelProvider) {
    return new SMPModule_BindsSMPViewModelFactory(smpViewModelProvider);
  }

  public static ViewModel bindsSMPViewModel(SMPViewModel smpViewModel) {
    // A null here raises a NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.bindsSMPViewModel(smpViewModel));
  }
}

/*
 * Wraps the SMPViewModel in an SMPViewModelWrapper. get() obtains the view model from its
 * provider, and the static bindsSMPViewModelWrapper has SMPModule construct the wrapper around it.
 * With the Singleton scope recorded on the class, the component holds one wrapper and so one
 * wrapped view model.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

/**
 * The scope is metadata only: get() builds a new value through SMPModule every time, and the
 * component memoizes it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMPModule_BindsSMPViewModelWrapperFactory implements Factory<SMPViewModelWrapper> {
  // Consulted by each get(); the wrapper that get() builds keeps the view model it receives.
  public final Provider<SMPViewModel> smpViewModelProvider;

  public SMPModule_BindsSMPViewModelWrapperFactory(Provider<SMPViewModel> smpViewModelProvider) {
    this.smpViewModelProvider = smpViewModelProvider;
  }

  @Override
  public SMPViewModelWrapper get() {
    return bindsSMPViewModelWrapper(smpViewModelProvider.get());
  }

  public static SMPModule_BindsSMPViewModelWrapperFactory create(Provider<SMPViewModel> smpViewModelProvider) {
    return new SMPModule_BindsSMPViewModelWrapperFactory(smpViewModelProvider);
  }

  public static SMPViewModelWrapper bindsSMPViewModelWrapper(SMPViewModel smpViewModel) {
    // A null wrapper fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.bindsSMPViewModelWrapper(smpViewModel));
  }
}

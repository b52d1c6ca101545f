/*
 * Supplies MediaNotificationBinder instances: get reads smp and the state observer from their
 * providers and builds a new binder on each call. Because MediaNotificationBinder keeps its bind
 * count in its own field, every binder from here starts at zero and registers its listeners on its
 * own first bind.
 */
package uk.co.quarator.rubik.medianotification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver;
import uk.co.quarator.smpan.SMP;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaNotificationBinder_Factory implements Factory<MediaNotificationBinder> {
  public final Provider<SMP> smpProvider;

  public final Provider<SMPStateObserver> smpStateObserverProvider;

  public MediaNotificationBinder_Factory(Provider<SMP> smpProvider, Provider<SMPStateObserver> smpStateObserverProvider) {
    this.smpProvider = smpProvider;
    this.smpStateObserverProvider = smpStateObserverProvider;
  }

  @Override
  public MediaNotificationBinder get() {
    // Reads the providers in constructor order, smp first and then the state observer.
    return newInstance(smpProvider.get(), smpStateObserverProvider.get());
  }

  /**
   * Wraps the two providers in a new factory; nothing is built until get is called.
   */
  public static MediaNotificationBinder_Factory create(Provider<SMP> smpProvider, Provider<SMPStateObserver> smpStateObserverProvider) {
    return new MediaNotificationBinder_Factory(smpProvider, smpStateObserverProvider);
  }

  public static MediaNotificationBinder newInstance(SMP smp, SMPStateObserver smpStateObserver) {
    return new MediaNotificationBinder(smp, smpStateObserver);
  }
}

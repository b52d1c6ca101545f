/*
 * Supplies the MediaNotification binding: get() takes a MediaNotificationBinder from its provider
 * and passes it to MediaNotificationModule's provideBinder, whose result is returned. The static
 * provideBinder lets a caller use the module without making a factory object.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideBinderFactory implements Factory<MediaNotification> {
  public final Provider<MediaNotificationBinder> binderProvider;

  public MediaNotificationModule_ProvideBinderFactory(Provider<MediaNotificationBinder> binderProvider) {
    this.binderProvider = binderProvider;
  }

  @Override
  public MediaNotification get() {
    // The binder is fetched again on every get(), so whether it is shared depends on the provider
    // passed in.
    return provideBinder(binderProvider.get());
  }

  public static MediaNotificationModule_ProvideBinderFactory create(Provider<MediaNotificationBinder> binderProvider) {
    return new MediaNotificationModule_ProvideBinderFactory(binderProvider);
  }

  public static MediaNotification provideBinder(MediaNotificationBinder binder) {
    // checkNotNullFromProvides throws if the module returns null, so a null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideBinder(binder));
  }
}

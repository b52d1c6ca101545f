/*
 * Builds a GalleryFragment with its ViewModelFactory. get reads the factory from the held provider
 * and passes it to the fragment's constructor, so each call makes a new fragment. create only
 * wraps a provider, and newInstance builds from a factory already in hand.
 */
package uk.co.quarator.chrysalis.gallery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryFragment_Factory implements Factory<GalleryFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public GalleryFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public GalleryFragment get() {
    // The provider is read on every call, so each fragment gets whatever the provider supplies at
    // that moment.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static GalleryFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GalleryFragment_Factory(viewModelFactoryProvider);
  }

  public static GalleryFragment newInstance(ViewModelFactory viewModelFactory) {
    return new GalleryFragment(viewModelFactory);
  }
}

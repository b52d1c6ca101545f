/*
 * Dagger members injector for GridViewWidgetProvider. It holds a Provider of
 * DefaultContentProvider, and each injectMembers call asks it for an instance and writes that into
 * the widget provider's package-visible field.
 */
package bbc.mobile.news.v3.appwidget;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridViewWidgetProvider_MembersInjector implements MembersInjector<GridViewWidgetProvider> {
  private final Provider<DefaultContentProvider> defaultContentProvider;

  public GridViewWidgetProvider_MembersInjector(Provider<DefaultContentProvider> defaultContentProvider) {
    // A Java assert runs only when assertions are enabled, so otherwise a null provider gets past
    // this and fails later at get().
    assert defaultContentProvider != null;
    this.defaultContentProvider = defaultContentProvider;
  }

  public static MembersInjector<GridViewWidgetProvider> create(Provider<DefaultContentProvider> defaultContentProvider) {
    return new GridViewWidgetProvider_MembersInjector(defaultContentProvider);
  }

  @Override
  public void injectMembers(GridViewWidgetProvider instance) {
    // A null target fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get(), so whether instances are shared depends on the provider's
    // scope.
    instance.defaultContentProvider = defaultContentProvider.get();
  }

}

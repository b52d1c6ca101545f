/*
 * Fills SearchActivity's fragmentFactory field after the activity exists. injectMembers pulls an
 * AppFragmentFactory from the stored provider and hands it to injectFragmentFactory, which assigns
 * the field directly.
 */
package uk.co.quarator.chrysalis.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public SearchActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new SearchActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  // The annotation names the target field. Because the field is assigned directly, it cannot be
  // private, and it keeps its default value until injectMembers has run on that instance.
  @InjectedFieldSignature("uk.co.quarator.chrysalis.search.ui.SearchActivity.fragmentFactory")
  public static void injectFragmentFactory(SearchActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}

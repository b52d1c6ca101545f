/*
 * Dagger members injector for GridWidgetService. It keeps one provider per injected field. On
 * injectMembers it asks each provider for a value and writes that value straight into the
 * service's package-visible fields.
 */
package bbc.mobile.news.v3.appwidget;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridWidgetService_MembersInjector implements MembersInjector<GridWidgetService> {
  private final Provider<CommonNetworkUtil> networkUtilProvider;
  private final Provider<ImageIdTransformer> imageIdTransformerProvider;
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<FollowedItemManager> followedItemManagerProvider;

  /**
   * These asserts check only when Java assertions are enabled. Otherwise a null provider is stored
   * and fails later, at get().
   */
  public GridWidgetService_MembersInjector(Provider<CommonNetworkUtil> networkUtilProvider, Provider<ImageIdTransformer> imageIdTransformerProvider, Provider<ImageManager> imageManagerProvider, Provider<FollowedItemManager> followedItemManagerProvider) {
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert imageIdTransformerProvider != null;
    this.imageIdTransformerProvider = imageIdTransformerProvider;
    assert imageManagerProvider != null;
    this.imageManagerProvider = imageManagerProvider;
    assert followedItemManagerProvider != null;
    this.followedItemManagerProvider = followedItemManagerProvider;
  }

  /**
   * Static factory that builds the injector from the four providers, in field order.
   */
  public static MembersInjector<GridWidgetService> create(Provider<CommonNetworkUtil> networkUtilProvider, Provider<ImageIdTransformer> imageIdTransformerProvider, Provider<ImageManager> imageManagerProvider, Provider<FollowedItemManager> followedItemManagerProvider) {
    return new GridWidgetService_MembersInjector(networkUtilProvider, imageIdTransformerProvider, imageManagerProvider, followedItemManagerProvider);
  }

  @Override
  public void injectMembers(GridWidgetService instance) {
    // A null service fails at once instead of leaving its fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call invokes get() again. Whether services share an instance therefore
    // depends on each provider's scope.
    instance.networkUtil = networkUtilProvider.get();
    instance.imageIdTransformer = imageIdTransformerProvider.get();
    instance.imageManager = imageManagerProvider.get();
    instance.followedItemManager = followedItemManagerProvider.get();
  }
}

/*
 * Inserts advert groups into the list of topic groups at positions taken from the current advert
 * configuration, which depends on whether the layout is compact or carousel. transform builds the
 * new order in a copy and then replaces the contents of the list it was given, so the caller's
 * list is changed in place.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.fragments.mynews.topic.ByTopicTypeDelegate;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.AdFactory;

import java.util.ArrayList;
import java.util.List;

public class AdPositionTransformer implements Component.Transformer {
  private final ByTopicTypeDelegate topicTypeDelegate;
  private final AdvertConfigurationProvider advertConfigurationProvider;

  public AdPositionTransformer(ByTopicTypeDelegate topicTypeDelegate,
      AdvertConfigurationProvider advertConfigurationProvider) {
    this.topicTypeDelegate = topicTypeDelegate;
    this.advertConfigurationProvider = advertConfigurationProvider;
  }

  @Override public void transform(List<Group> groups) {
    final List<Group> groupsWithAds = new ArrayList<>();
    final int bannerPosition = getBannerPosition();
    final int mpuPosition = getMpuPosition();

    // position counts only original groups, so an ad goes before the group whose index matches;
    // with groups A, B, C, banner 0 and mpu 2 the result is top ad, A, B, bottom ad, C.
    int position = 0;
    for (final Group group : groups) {
      // Because of the else-if, when both positions are equal only the top ad is added.
      if (position == bannerPosition) {
        groupsWithAds.add(AdFactory.createTopAd());
      } else if (position == mpuPosition) {
        groupsWithAds.add(AdFactory.createBottomAd());
      }

      groupsWithAds.add(group);
      position++;
    }

    // After the loop position equals the group count, so a position one past the last group
    // appends the ad at the end; for three groups, mpu 3 gives A, B, C, bottom ad. Larger
    // positions add no ad.
    if (position == bannerPosition) {
      groupsWithAds.add(AdFactory.createTopAd());
    } else if (position == mpuPosition) {
      groupsWithAds.add(AdFactory.createBottomAd());
    }

    // Clearing and refilling keeps the caller's list object, which is how the result reaches the
    // caller.
    groups.clear();
    groups.addAll(groupsWithAds);
  }

  private int getBannerPosition() {
    // Without a configuration -1 is returned, which no position matches since counting starts at
    // 0, so no ad of this kind is inserted.
    return (advertConfigurationProvider.getAdvertConfiguration() != null)
        ? advertConfigurationProvider.getAdvertConfiguration()
        .getAdsMyNewsByTopicBannerPosition(isCompact(), isCarousel())
        : -1;
  }

  private int getMpuPosition() {
    return (advertConfigurationProvider.getAdvertConfiguration() != null)
        ? advertConfigurationProvider.getAdvertConfiguration()
        .getAdsMyNewsByTopicMpuPosition(isCompact(), isCarousel())
        : -1;
  }

  private boolean isCarousel() {
    return topicTypeDelegate.getNavigationType() == 1;
  }

  private boolean isCompact() {
    return topicTypeDelegate.getNavigationType() == 2;
  }
}

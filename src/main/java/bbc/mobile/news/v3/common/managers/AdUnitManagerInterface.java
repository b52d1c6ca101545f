/*
 * Contract for a Callable producing a T that resolves ad unit strings from tags and schedules its
 * own updates.
 */
package bbc.mobile.news.v3.common.managers;

import java.util.concurrent.Callable;

public interface AdUnitManagerInterface<T> extends Callable<T> {
  String getAdUnit(String[] tags);

  String getLocalFilename();

  void scheduleUpdate();

  void unscheduleUpdate();

  T update();
}

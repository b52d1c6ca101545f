/*
 * Builds the analytics label maps for one newstream page. Each call to getLabels or getExtraLabels
 * starts a fresh map holding the four base labels and then hands it to a subclass hook, which may
 * add or overwrite entries. The two final getters fix that order, so subclasses shape labels only
 * through the hooks.
 */
package bbc.mobile.news.v3.ui.newstream;

import java.util.HashMap;

public abstract class NewstreamAnalyticsDelegate implements NewstreamItemAnalytics {

  private final int position;
  private final int total;
  private final String newstreamId;
  private final String itemName;

  /**
   * Stores the one-based display position, so index 2 of 10 is recorded as 3 and 10.
   */
  protected NewstreamAnalyticsDelegate(String newstreamId, ItemState itemState, String itemName) {
    this.position = itemState.getDisplayPosition();
    this.total = itemState.getTotal();
    this.itemName = itemName;
    this.newstreamId = newstreamId;
  }

  /**
   * Takes position and total as given, without the one-based shift the other constructor applies.
   */
  protected NewstreamAnalyticsDelegate(NewstreamMeta newstreamMeta, int position, int total,
      String itemName) {
    this.position = position;
    this.total = total;
    this.itemName = itemName;
    this.newstreamId = newstreamMeta.getNewstreamId();
  }

  @Override
  public String getAnalyticsKey() {
    // No key by default; subclasses may supply one.
    return null;
  }

  @Override
  public final HashMap<String, String> getLabels() {
    HashMap<String, String> defaultLabels = buildBaseLabels();
    addDefaultLabels(defaultLabels);
    return defaultLabels;
  }

  @Override
  public final HashMap<String, String> getExtraLabels() {
    HashMap<String, String> extraLabels = buildBaseLabels();
    addExtraLabels(extraLabels);
    return extraLabels;
  }

  /**
   * Allow setting of default labels for analytics.
   */
  public void addDefaultLabels(HashMap<String, String> defaultLabels) {

  }

  /**
   * Allow setting of any extra labels for analytics.
   */
  public abstract void addExtraLabels(HashMap<String, String> defaultLabels);

  private HashMap<String, String> buildBaseLabels() {
    HashMap<String, String> defaultLabels = new HashMap<>();
    // Values are stored as strings, so position 3 becomes "3"; a null name or id is kept as a null
    // value, which HashMap accepts.
    defaultLabels.put("ten_to_watch_position", String.valueOf(position));
    defaultLabels.put("ten_to_watch_total", String.valueOf(total));
    defaultLabels.put("b_ap_st_pl", itemName);
    defaultLabels.put("app_context", newstreamId);
    return defaultLabels;
  }
}

/*
 * Singleton that loads the follow-topics JSON model through the static-file manager base, from a
 * bundled asset, a local file and an endpoint, and pushes each new model's topic overrides into
 * the database. When the base reports a changed result, applyModel stores the model through the
 * superclass. A METRICS-priority background task then caches the overrides in a volatile field and
 * applies them to the database, and getTopicOverrides later reads that field.
 */
package bbc.mobile.news.v3.common.managers;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel.TopicOverride;

public class FollowTopicsManager extends BaseStaticFileManager<FollowingJsonModel> {
  static final String LOG_TAG = FollowTopicsManager.class.getSimpleName();
  private static final EndPoint ENDPOINT = EndPoint.FOLLOW_TOPICS;
  private static final FollowTopicsManager INSTANCE = new FollowTopicsManager();
  /**
   * Written by the background task in applyModel and read without locking by getTopicOverrides; it
   * stays null until that task first runs.
   */
  private volatile TopicOverride[] topicOverrides;

  @Override
  protected void onResultChanged(@NonNull FollowingJsonModel newModel) {
    applyModel(newModel);
  }

  public TopicOverride[] getTopicOverrides() {
    // The subscription's value is discarded and not awaited, so the return below is whatever the
    // last applyModel task stored, which can be null or stale.
    getModelObservable().subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.BG_NETWORK)).subscribe(
        followingJsonModel -> { },
        e -> BBCLog.w(LOG_TAG, "Failed to fetch followtopics.  Message: " + e.getMessage()));

    return topicOverrides;
  }

  public static FollowTopicsManager get() {
    return INSTANCE;
  }

  private FollowTopicsManager() {
    super(FollowingJsonModel.class);
    submitSelf();
  }

  @Override
  protected String getLogDescription() {
    return "followtopics";
  }

  @Override
  public String getLocalFilename() {
    return "followtopics.json";
  }

  @Override
  protected String getAssetFilename() {
    return "followtopics/followtopics.json";
  }

  @Override
  protected EndPoint getEndPoint() {
    return ENDPOINT;
  }

  /**
   * Synchronized so overlapping results are stored one at a time, but the queued database tasks
   * may still run later than the superclass update.
   */
  protected synchronized void applyModel(@NonNull FollowingJsonModel newModel) {
    super.onResultChanged(newModel);
    ExecutorManager.getExecutor().submit(new PriorityRunnable() {
      @Override
      public void run() {
        topicOverrides = newModel.getTopicOverrides();
        DatabaseManager.get().applyTopicOverrides(topicOverrides);
      }

      @Override
      public Priority getPriority() {
        return Priority.METRICS;
      }
    });
  }

  @Override
  protected void onAssetFileLoaded() {

  }

  @Override
  protected String getUrlSuffix() {
    return "";
  }
}

package bbc.mobile.news.v3.common.managers;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.endpoints.InternalEndpointsConfiguration;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles parsing and saving search topics from an asset file and from a remote source.
 */
public class SearchManager {
  private static final String LOG_TAG = SearchManager.class.getSimpleName();
  /**
   * Singleton instance
   */
  private static SearchManager INSTANCE;
  /**
   * In memory indication of whether this manager is enabled.
   */
  private boolean enabled = true;

  public static SearchManager get() {
    if (INSTANCE == null) {
      INSTANCE = new SearchManager();
    }
    return INSTANCE;
  }

  /**
   * If the endpoint is missing at construction, enabled stays false for the life of this
   * singleton, even if a later policy adds it.
   */
  private SearchManager() {
    /*
     * If we don't have a search endpoint set then we shouldn't allow the user to search.
     */
    if (PolicyManager.get()
        .getModel().getEndpoint(EndPoint.SEARCH_TOPICS) == null) {
      this.enabled = false;
      return;
    }

    if (isEnabled()) {
      String etag = SharedPreferencesManager.getSearchEtag();

      // A null etag means no topics were ever written, so the bundled asset is seeded under the
      // etag "default".
      if (etag == null) {
        InputStream inputStream;
        try {
          inputStream = ContextManager.getContext()
              .getAssets()
              .open("search/search_topics.json");
          writeTopicsAsync(inputStream, "default");
        } catch (IOException e) {
          BBCLog.e(LOG_TAG, "search", e);
          // If the asset cannot be opened, search is turned off for this instance.
          this.enabled = false;
        }
      }
    }
  }

  public void resetSearch() {
    SharedPreferencesManager.removeEtag();
  }

  /**
   * Checks the policy on every call, so a policy that drops the endpoint turns search off even
   * when the flag is true.
   */
  public boolean isEnabled() {
    return enabled && PolicyManager.get()
        .getModel().getEndpoint(EndPoint.SEARCH_TOPICS) != null;
  }

  public void updateSearch() {

    // The kill switch only blocks this download; scheduling still goes ahead while it is flipped.
    if (!isEnabled() || !isRemoteSourceAllowed() || !isKillSwitchOff()) {
      return;
    }
    try {

      if (!PolicyManager.get()
          .getModel().getEndpoint(EndPoint.SEARCH_TOPICS).isFlagpoleGreen()) {
        BBCLog.i(LOG_TAG, "Search topics endpoint flagpole is not green");
        return;
      }

      String etag = SharedPreferencesManager.getSearchEtag();
      Map<String, String> headers = new HashMap<>();
      headers.put("Accept", "application/json");
      int updatedTopicsWrittenCount = SharedPreferencesManager.getWrittenTopics();
      int actualTopicsCount = SharedPreferencesManager.getNumberOfTopics();
      // For example, 120 written of 120 counts as finished, and 50 written of 120 does not.
      boolean updatedTopicsWrittenFinished = updatedTopicsWrittenCount >= actualTopicsCount;
      // "default" marks the asset seed, not a download, so it never counts as a previous file.
      boolean hadPreviousSearchEtag = etag != null && !etag.equals("default");

      /*
       * While a previously downloaded file is still being written, only accept the cached
       * response.
       */
      if(hadPreviousSearchEtag && !updatedTopicsWrittenFinished) {
        headers.put("Cache-Control", "only-if-cached");
      }

      DownloadManager.DownloadResponse response = OkHttpDownloadManager.get()
          .openSync(EndpointUrlBuilder.buildUrl(PolicyManager.get()
              .getModel().getEndpoint(EndPoint.SEARCH_TOPICS)), headers);

      // Only a 200 leads to a write; every other code is ignored.
      if (response.code == 200) {
        // new search update available, update the etag and write out the new results to the database
        BBCLog.d(LOG_TAG, "New search file" + response.etag);

        /*
         * If we have written all of the previous file to disk, we can reset the write count to 0
         * as we want to write all of this updated search file. If we have not written all of the
         * topics, yet, we want to continue from where we left off and not reset the write count.
         */
        if (updatedTopicsWrittenFinished || hadPreviousSearchEtag == false) {
          SharedPreferencesManager.setWrittenTopics(0);
        }

        // The content is turned into bytes with the platform default charset.
        writeTopicsAsync(new ByteArrayInputStream(response.content.getBytes()), response.etag);
      }
    } catch (MalformedURLException e) {
      BBCLog.e(LOG_TAG, "updateSearch", e);
      // A malformed URL is rethrown as fatal, but I/O and download failures are only logged.
      throw new IllegalStateException(
          "Search failed to update, malformed URL, cannot continue", e);
    } catch (IOException | DownloadManager.DownloadException e) {
      BBCLog.e(LOG_TAG, "updateSearch", e);
    }
  }

  /*
   * Update search results every 6 hours.
   */
  public void scheduleUpdateSearch() {
    if (!isEnabled() || !isRemoteSourceAllowed()) return;
    try {
      AlarmManager am = (AlarmManager) ContextManager.getContext()
          .getSystemService(Context.ALARM_SERVICE);
      // 6 × 60 × 60 × 1000 = 21,600,000 ms. The first run is due now, the timing is inexact, and
      // ELAPSED_REALTIME alarms do not wake the device.
      am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
          SystemClock.elapsedRealtime(),
          6L * 60L * 60L * 1000L,
          CommonManager.get().getSyncEventIntents().updateSearch(ContextManager.getContext()));
    } catch (SecurityException ex) {
      BBCLog.e(LOG_TAG, ex.getMessage());
    }
  }

  public void unscheduleUpdateSearch() {
    if (!isEnabled()) return;
    AlarmManager am = (AlarmManager) ContextManager.getContext()
        .getSystemService(
            Context.ALARM_SERVICE);
    am.cancel(CommonManager.get().getSyncEventIntents().updateSearch(ContextManager.getContext()));
  }

  private void writeTopicsAsync(InputStream inputStream, String etag) {
    // The etag is stored before parsing, so any TopicWriteTask still running for an older etag
    // aborts on its next check.
    SharedPreferencesManager.setSearchEtag(etag);

    final InputStream inputStm = inputStream;
    ExecutorManager.getExecutor().submit(new PriorityRunnable() {
      @Override
      public void run() {
        InputStreamReader inputStreamReader = null;
        try {
          inputStreamReader = new InputStreamReader(inputStm);
          final SearchableTopicResults searchableTopicResults = CommonManager.get()
              .getGson()
              .fromJson(inputStreamReader, SearchableTopicResults.class);
          if (searchableTopicResults.getResults() != null) {
            final List<SearchableTopic> topics = searchableTopicResults.getResults();
            // The total is stored before writing, so updateSearch can compare it with the written
            // count.
            SharedPreferencesManager.setNumberOfTopics(topics.size());
            // Resumes from the saved count. For example, 100 already written starts the write at
            // the third chunk.
            int start = SharedPreferencesManager.getWrittenTopics();
            ExecutorManager.getExecutor().submit(new TopicWriteTask(topics, start, etag));
          }
        } catch (Exception e) {
          BBCLog.e(LOG_TAG, "Write search", e);
          // The error is rethrown after logging; the finally block still closes both the stream
          // and the reader.
          throw new IllegalStateException(
              "Search failed to write from inputstream, cannot continue");
        } finally {
          try {
            if (inputStm != null) {
              inputStm.close();
            }
            if (inputStreamReader != null) {
              inputStreamReader.close();
            }
          } catch (IOException e) {
            // If we can't close these we can't do anything about it.
          }
        }
      }

      @Override
      public Priority getPriority() {
        return Priority.METRICS;
      }
    });
  }

  /**
   * Writes one chunk, then queues the next, saving progress after each chunk so an interrupted
   * write can resume.
   */
  class TopicWriteTask extends PriorityRunnable {

    final int startIndex;

    final List<SearchableTopic> topics;
    final String etag;

    public TopicWriteTask(List<SearchableTopic> topics, int start, String etag) {
      this.startIndex = start;
      this.topics = topics;
      this.etag = etag;
    }

    @Override
    public void run() {
      try {
        if (!etag.equals(SharedPreferencesManager.getSearchEtag())) {
          BBCLog.d(SearchManager.LOG_TAG, "aborting writing search, etag has changed ");
          return;
        }
        // topics are written in chunks of 50
        int stop = Math.min(topics.size(), startIndex + 50);
        DatabaseManager.get().updateMetricsBulk(topics.subList(startIndex, stop));

        // re-read the etag in case it changed while writing
        if (etag.equals(SharedPreferencesManager.getSearchEtag())) {
          SharedPreferencesManager.setWrittenTopics(stop);
        } else {
          return;
        }
        if (startIndex + 50 < topics.size()) {
          ExecutorManager.getExecutor().submit(
              new TopicWriteTask(topics, startIndex + 50, etag));
        }
      } catch (ExecutorManager.RetryException e) {
        // On retry the same task is resubmitted with the same start index, so that chunk is
        // written again.
        ExecutorManager.getExecutor().submit(this);
      }
    }

    @Override
    public Priority getPriority() {
      return Priority.METRICS;
    }
  }

  /**
   * @return true if a remote source can be used as an update for the search manager.
   */
  private boolean isRemoteSourceAllowed() {
    // Only internal builds can choose the built-in source, which blocks remote updates.
    if (BuildConfigHelper.DISTRIBUTION_IS_INTERNAL) {
      EndPoint endPoint = EndPoint.SEARCH_TOPICS;
      int resId = InternalEndpointsConfiguration.mapEndPointToPreference(endPoint);
      // A resId of 0 means no preference is mapped, so the remote source stays allowed.
      if (resId != 0 && ContextManager.getContext()
          .getString(R.string.built_in)
          .equals(SharedPreferencesManager.getEndpointSource(resId))) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return True if the kill switch is off.
   */
  private boolean isKillSwitchOff() {
    return !PolicyManager.get().getModel().isKillSwitchFlipped();
  }
}

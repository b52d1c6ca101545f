/*
 * Loads one content collection by id, trying the in-memory cache, then the database, then the
 * network. checkDatabaseForModel picks the path from the refresh flags: a full refresh drops the
 * cache entry and downloads, and a limited refresh drops it and rereads the database. Otherwise a
 * cached or stored collection is delivered at once, and a download starts if none exists or it is
 * older than the content TTL from the policy. A successful download delivers nothing here; new
 * data is delivered when onDatasetChanged, fired by the observer in ObservingLoader, rereads the
 * database.
 */
package bbc.mobile.news.v3.common.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.Future;

public class CollectionLoader extends ObservingLoader<GenericLoader.LoaderResults<ItemCollection>> {

  private static final String TAG = CollectionLoader.class.getSimpleName();

  /**
   * The single download in flight, if any; fetchFromService reuses it and onStopLoading cancels
   * it.
   */
  private Future<?> downloadFuture = null;

  private final TaskResult<ItemContent> serviceCallback = new TaskResult<ItemContent>() {

    @Override
    public void onSuccess(ItemContent result) {
    }

    @Override
    public void onFailure(Throwable ex) {
      deliverResult(new LoaderResults<ItemCollection>(ex));
    }
  };

  public CollectionLoader(Context context, Bundle bundle, String contentId) {
    super(context, bundle, contentId);
  }

  @Override
  protected void onForceLoad() {
    super.onForceLoad();
    checkDatabaseForModel();
  }

  @Override
  protected void onDatasetChanged() {
    super.onDatasetChanged();
    // A null read is ignored, so a change notice with no stored row does not clear data already
    // shown.
    checkDatabase(new TaskResult<ItemCollection>() {
      @Override
      public void onSuccess(ItemCollection result) {
        // check for null, because a task may return null
        if (result != null) {
          deliverResult(new LoaderResults<>(result));
        }
      }

      @Override
      public void onFailure(Throwable ex) {
        deliverResult(new LoaderResults<ItemCollection>(ex));
      }
    });
  }

  protected void checkDatabase(final TaskResult<ItemCollection> callback) {
    // work runs on the task executor at database-read priority, and its return value or exception
    // goes to the callback.
    new PriorityCallbackTask<ItemCollection>(callback) {
      @Override
      protected ItemCollection work() {
        return doDatabaseRequest();
      }

      @Override
      public Priority getPriority() {
        return Priority.DATABASE_READ;
      }
    }.submitSelf();
  }

  protected ItemCollection doDatabaseRequest() {
    long time = System.currentTimeMillis();
    DatabaseManager dm = DatabaseManager.get();
    ItemCollection model = dm.getCollection(mContentId);
    // Integer division by 1000 truncates, so a 1500 ms read logs 1 second and anything under a
    // second logs 0.
    long timeTaken = (System.currentTimeMillis() - time) / 1000;
    BBCLog.i(TAG, "checkDatabase() took " + timeTaken + " seconds");
    return model;
  }

  protected Future<?> requestContentFromService(TaskResult<ItemContent> callback) {
    return (new DownloadTask(callback, mContentId)).submitSelf();
  }

  @Override
  public void deliverResult(LoaderResults<ItemCollection> data) {
    super.deliverResult(data);
  }

  protected void checkDatabaseForModel() {
    try {
      if (isFullRefresh() || isLimitedRefresh()) {
        if (isFullRefresh()) {
          // The cache entry is removed first so a later cached lookup cannot return the
          // pre-refresh collection.
          DatabaseManager.get().removeItemFromCache(mContentId);
          fetchFromService();
        } else {
          DatabaseManager.get().removeItemFromCache(mContentId);
          checkDatabase(new TaskResult<ItemCollection>() {
            @Override
            public void onSuccess(ItemCollection result) {
              if (result != null) {
                deliverResult(new LoaderResults<ItemCollection>(result));
              } else {
                // With a limited refresh a missing row is reported as an error, not delivered as
                // null.
                deliverResult(new LoaderResults<ItemCollection>(new RuntimeException("Something" +
                    " went " +
                    "wrong. " +
                    "Unspecified" + " loader state")));
              }
            }

            @Override
            public void onFailure(Throwable ex) {
              deliverResult(new LoaderResults<ItemCollection>(ex));
            }
          });
        }
      } else {
        TaskResult<ItemCollection> callback = new TaskResult<ItemCollection>() {
          @Override
          public void onSuccess(final ItemCollection result) {
            if (result != null) {
              // Stored data is delivered before the staleness check. For example, fetched at
              // 1,000,000 ms with a TTL of 60,000 and now 1,070,000: 1,060,000 is less than now,
              // so a download starts.
              deliverResult(new LoaderResults<>(result));
              long cachedModelTime = result.getFetchedTime().getTime();
              PolicyModel policyModel = PolicyManager.get().getModel();
              EndPointParams params = policyModel.getEndpoint(EndPointParams.EndPoint.CONTENT);
              long ttlMillis = params.getTtlMillis();
              if (cachedModelTime + ttlMillis < System.currentTimeMillis()) {
                BBCLog.d(TAG, "Collection expired, fetching");
                fetchFromService();
              }
            } else {
              // A null result is delivered to show there is nothing stored, then a download is
              // started.
              deliverResult(null);
              fetchFromService();
            }

          }

          @Override
          public void onFailure(Throwable ex) {
            deliverResult(new LoaderResults<ItemCollection>(ex));
          }
        };
        // A cache hit runs the callback synchronously on the calling thread, with no database
        // task.
        ItemCollection c = (ItemCollection) DatabaseManager.get().getItemFromCache(mContentId);
        if (c != null) {
          callback.onSuccess(c);
        } else {
          checkDatabase(callback);
        }
      }
    } catch (Exception e) {
      // Any exception thrown synchronously on the way, such as from the cache lookup, is delivered
      // as an error result.
      deliverResult(new LoaderResults<ItemCollection>(e));
    }
  }

  private void fetchFromService() {
    // A new download starts only when none is running; a live one is left alone so repeated calls
    // do not stack downloads.
    if (downloadFuture == null || downloadFuture.isCancelled() || downloadFuture.isDone()) {
      if (downloadFuture != null) {
        // Cancelling a finished or already cancelled future has no effect; the field is cleared so
        // it can be replaced.
        downloadFuture.cancel(false);
        downloadFuture = null;
      }
      downloadFuture = requestContentFromService(serviceCallback);
    }
  }

  @Override
  protected void onStopLoading() {
    super.onStopLoading();
    if (downloadFuture != null) {
      // cancel(false) does not interrupt a running download; the future stays set but now reports
      // cancelled, so the next fetch replaces it.
      downloadFuture.cancel(false);
    }
  }

  @Override
  protected void onReset() {
    super.onReset();
    // Reset also stops loading, which unregisters the observer and cancels the download.
    onStopLoading();
  }
}

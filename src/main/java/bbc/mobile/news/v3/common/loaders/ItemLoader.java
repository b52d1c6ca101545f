/*
 * Loads one content item by id along the same cache, database and network path as
 * CollectionLoader, but checks connectivity and adds a stub fallback on errors. loadItem picks the
 * path from the refresh flags; a full refresh downloads only when connected and otherwise rereads
 * the database. Failures go through deliverErrorWithStub, which looks up a record stored under
 * "ref;/" plus the id and attaches it to the error result along with the last loaded item. The
 * database and service futures are both tracked, so a new database read cancels the pending one
 * and onStopLoading cancels both.
 */
package bbc.mobile.news.v3.common.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.PriorityResultTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

import java.io.IOException;
import java.util.concurrent.Future;

public class ItemLoader extends ObservingLoader<ItemLoader.ItemLoaderResults> {

  /**
   * Adds an optional stub item to the usual result or error; setStubContent returns this so it can
   * be chained onto a constructor.
   */
  public static class ItemLoaderResults extends LoaderResults<ItemContent> {
    public ItemContent stubContent;

    public ItemLoaderResults(ItemContent result) {
      super(result);
    }

    public ItemLoaderResults(Throwable error) {
      super(error);
    }

    public ItemLoaderResults(ItemContent result, Throwable error) {
      super(result, error);
    }

    public ItemLoaderResults setStubContent(final ItemContent content) {
      this.stubContent = content;
      return this;
    }
  }

  private static final String TAG = ItemLoader.class.getSimpleName();

  /**
   * Used by loadItem to decide whether a full refresh can go to the network.
   */
  private final CommonNetworkUtil networkUtil;

  private Future<?> serviceFuture;
  private Future<?> databaseFuture;

  /**
   * Last item handed to a loadItem callback, possibly null; error results carry it so they still
   * hold the previously loaded item.
   */
  private ItemContent loadedItem;

  private final TaskResult<ItemContent> serviceCallback = new TaskResult<ItemContent>() {

    @Override
    public void onSuccess(ItemContent result) {
    }

    @Override
    public void onFailure(Throwable ex) {
      deliverErrorWithStub(ex);
    }
  };


  public ItemLoader(Context context, Bundle bundle, String contentId) {
    super(context, bundle, contentId);
    // The id names both the observed URI and the database keys, so a null id is rejected at
    // construction.
    if (contentId == null) {
      throw new IllegalArgumentException();
    }

    networkUtil = new CommonNetworkUtil(context);
  }

  @Override
  protected void onForceLoad() {
    super.onForceLoad();
    loadItem();
  }

  @Override
  protected void onDatasetChanged() {
    super.onDatasetChanged();
    loadFromDatabase(new TaskResult<ItemContent>() {
      @Override
      public void onSuccess(ItemContent result) {
        // check for null, because a task may return null
        if (result != null) {
          deliverResult(new ItemLoaderResults(result));
        }
      }

      @Override
      public void onFailure(Throwable ex) {
        deliverErrorWithStub(ex);
      }
    });
  }

  private void loadFromDatabase(final TaskResult<ItemContent> callback) {
    // Only one database read is pending at a time; the previous one is cancelled without
    // interrupting it.
    if (databaseFuture != null) {
      databaseFuture.cancel(false);
      databaseFuture = null;
    }
    databaseFuture = new PriorityCallbackTask<ItemContent>(callback) {

      @Override
      protected ItemContent work() {

        DatabaseManager dm = DatabaseManager.get();

        ItemContent model = dm.getItem(mContentId);

        // A stored item with no relations, a null body and a format other than photo gallery
        // counts as a miss. For example, an item with an empty relations list and no body returns
        // null, so loadItem downloads it.
        if (model != null && ((model.getRelations() == null || model.getRelations().size() <= 0)
            && model.getBody() == null && !ItemContentFormat.PhotoGallery.equals(model.getFormat
            ()))) {
          // no relations, no body and not a photo gallery: treat as not found
          model = null;
        }

        return model;
      }

      @Override
      public Priority getPriority() {
        return Priority.DATABASE_READ;
      }
    }.submitSelf();
  }

  private Future<?> requestFromService(TaskResult<ItemContent> callback) {
    return (new DownloadTask(callback, mContentId)).submitSelf();
  }

  private void deliverErrorWithStub(final Throwable e) {
    new PriorityResultTask<ItemContent>() {
      @Override
      protected ItemContent work() {
        ItemContent stub;

        try {
          // The stub is stored under the id with a "ref;/" prefix; any exception while reading it
          // yields no stub rather than a failure.
          stub = DatabaseManager.get().getItem("ref;/" + mContentId);
        } catch (Exception e) {
          stub = null;
        }
        return stub;
      }

      @Override
      public Priority getPriority() {
        return Priority.DATABASE_READ;
      }

      @Override
      public void onSuccess(ItemContent result) {
        // The result carries loadedItem, which may be null, the original error and the stub, which
        // may also be null.
        deliverResult(new ItemLoaderResults(loadedItem, e).setStubContent(result));
      }

      @Override
      public void onFailure(Throwable ex) {
        // If the stub lookup task fails, the error is still delivered, just without a stub.
        deliverResult(new ItemLoaderResults(loadedItem, e));
      }
    }.submitSelf();
  }

  private void loadItem() {
    try {
      // Connectivity is read once, and the database callback below uses this captured value.
      boolean isConnected = networkUtil.isConnected();
      // forced refresh
      if (isFullRefresh() || isLimitedRefresh()) {
        // A full refresh downloads only when connected; offline it falls through to the database
        // branch below.
        if (isFullRefresh() && isConnected) {
          DatabaseManager.get().removeItemFromCache(mContentId);
          startServiceFetch();
        } else if (isLimitedRefresh() || (isFullRefresh() && !isConnected)) {
          DatabaseManager.get().removeItemFromCache(mContentId);
          // limited refresh (or full refresh with no network) reloads from the database
          loadFromDatabase(new TaskResult<ItemContent>() {
            @Override
            public void onSuccess(ItemContent result) {
              loadedItem = result;

              if (result != null) {
                deliverResult(new ItemLoaderResults(result));
              } else {
                Exception e;
                // For example, a full refresh while offline with no stored row reports
                // IOException("Network unavailable"), while a limited refresh with no row reports
                // a RuntimeException.
                if (isFullRefresh() && !isConnected) {
                  // a full refresh without network reports a network error
                  e = new IOException("Network unavailable");
                } else {
                  e = new RuntimeException("Something went wrong. Unspecified loader state");
                }

                deliverResult(new ItemLoaderResults(e));
              }
            }

            @Override
            public void onFailure(Throwable ex) {
              deliverErrorWithStub(ex);
            }
          });
        }
      } else {
        // not a forced refresh, check the cache and then the database first
        TaskResult<ItemContent> callback = new TaskResult<ItemContent>() {
          @Override
          public void onSuccess(final ItemContent result) {
            // Set before the null check, so a missing record also clears the last loaded item.
            loadedItem = result;

            if (result != null) {
              // Stored data is delivered first, then a download starts if fetched time plus the
              // content TTL is already in the past.
              deliverResult(new ItemLoaderResults(result));

              long cachedModelTime = result.getFetchedTime().getTime();

              PolicyModel policyModel = PolicyManager.get().getModel();
              EndPointParams params = policyModel.getEndpoint(EndPointParams.EndPoint.CONTENT);

              long ttlMillis = params.getTtlMillis();
              if (cachedModelTime + ttlMillis < System.currentTimeMillis()) {
                BBCLog.d(TAG, "Item expired, fetching");
                startServiceFetch();
              }
            } else {
              // A null result is delivered to show nothing is stored, then a download is started.
              deliverResult(null);
              startServiceFetch();
            }

          }

          @Override
          public void onFailure(Throwable ex) {
            deliverErrorWithStub(ex);
          }
        };
        // A cache hit runs the callback synchronously; otherwise the database is read on a task.
        ItemContent c = DatabaseManager.get().getItemFromCache(mContentId);
        if (c != null) {
          callback.onSuccess(c);
        } else {
          loadFromDatabase(callback);
        }
      }
    } catch (Exception e) {
      // Exceptions thrown synchronously, for example by the connectivity check or cache lookup,
      // are delivered without a stub lookup.
      deliverResult(new ItemLoaderResults(e));
    }
  }

  private void startServiceFetch() {
    // A new download starts only when none is running; a finished or cancelled future is replaced.
    if (serviceFuture == null || serviceFuture.isCancelled() || serviceFuture.isDone()) {
      if (serviceFuture != null) {
        serviceFuture.cancel(false);
        serviceFuture = null;
      }
      serviceFuture = requestFromService(serviceCallback);
    }
  }

  @Override
  protected void onStopLoading() {
    super.onStopLoading();
    // Both futures are cancelled without interruption and cleared, so the next load starts new
    // tasks.
    if (serviceFuture != null) {
      serviceFuture.cancel(false);
      serviceFuture = null;
    }
    if (databaseFuture != null) {
      databaseFuture.cancel(false);
      databaseFuture = null;
    }
  }

  @Override
  protected void onReset() {
    super.onReset();
    // Reset also stops loading, which unregisters the observer and cancels both tasks.
    onStopLoading();
  }
}

package bbc.mobile.news.v3.common.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import bbc.mobile.news.v3.common.ContextManager;

public class ObservingLoader<T> extends GenericLoader<T> {

  protected final String mContentId;
  private DatasetObserver observer;

  public ObservingLoader(Context context, Bundle bundle, String contentId) {
    super(context, bundle);
    mContentId = contentId;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();

    observer = new DatasetObserver(mHandler, this);
    ContextManager.getContext().getContentResolver().registerContentObserver(Uri.parse
        ("bbcnews://"
            + mContentId), false, observer);
  }

  protected void onDatasetChanged() {
    // to be overridden by subclasses
  }

  @Override
  protected void onStopLoading() {
    super.onStopLoading();
    // Unregisters the current observer; the field keeps its reference until the next start
    // replaces it.
    if (observer != null) {
      ContextManager.getContext().getContentResolver().unregisterContentObserver(observer);
    }
  }

  public String getContentId() {
    return mContentId;
  }

  @Override
  public String getName() {
    return mContentId;
  }

  @Override
  public String toString() {
    return getName();
  }

  /**
   * Static, so it holds the loader only through its field and forwards each change notice to
   * onDatasetChanged.
   */
  private static class DatasetObserver extends ContentObserver {

    private final ObservingLoader<?> loader;

    public DatasetObserver(Handler handler, ObservingLoader<?> loader) {
      super(handler);
      this.loader = loader;
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);

      loader.onDatasetChanged();
    }
  }
}

package bbc.mobile.news.v3.common.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.endpoints.EndpointUrlBuilder;
import bbc.mobile.news.v3.common.endpoints.InternalEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.UrlQueryKeys;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

/**
 * Keeps a model read from a JSON file: the last downloaded copy in the app's files, else the copy
 * bundled in the assets, then a fresh copy from the model's endpoint, which is stored for the next
 * start. Each run of {@link #call()} does one such update.
 */
public abstract class AbstractStaticFileManager<T> implements Callable<T>, Priority.PrioritisedObject {
    private static final String LOG_TAG = AbstractStaticFileManager.class.getSimpleName();

    /**
     * Turns the JSON of the file into the model.
     */
    public interface ModelParser {
        Object parse(String string);

        Object parse(InputStream stream);
    }

    private final ModelParser parser;
    private final CountDownLatch firstResult = new CountDownLatch(1);
    private volatile T result;

    protected AbstractStaticFileManager(final Class<T> modelClass) {
        this(new ModelParser() {
            @Override
            public Object parse(String string) {
                return CommonManager.get().getGson().fromJson(string, modelClass);
            }

            @Override
            public Object parse(InputStream stream) {
                return CommonManager.get().getGson().fromJson(new InputStreamReader(stream), modelClass);
            }
        });
    }

    protected AbstractStaticFileManager(ModelParser parser) {
        this.parser = parser;
    }

    protected abstract String getLogDescription();

    /**
     * Name of the downloaded copy in the app's files directory.
     */
    public abstract String getLocalFilename();

    protected abstract String getAssetFilename();

    protected abstract EndPointParams.EndPoint getEndPoint();

    /**
     * Appended to the endpoint's href to name the file.
     */
    protected abstract String getUrlSuffix();

    protected abstract void onAssetFileLoaded();

    @Override
    public Priority getPriority() {
        return Priority.BG_NETWORK;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Off when the endpoint's source is set to the built-in file.
     */
    public boolean isDownloadEnabled() {
        int sourceKey = InternalEndpointsConfiguration.mapEndPointToPreference(getEndPoint());
        return sourceKey == 0 || !ContextManager.getContext().getString(R.string.built_in)
                .equals(SharedPreferencesManager.getEndpointSource(sourceKey));
    }

    /**
     * Downloads need a policy without the kill switch and a green endpoint.
     */
    protected boolean networkRequestsAllowed() {
        PolicyModel policy = getPolicyModel();
        EndPointParams params = getEndPointParams();
        return policy != null && !policy.isKillSwitchFlipped() && params != null && params.isFlagpoleGreen();
    }

    /**
     * The endpoint of this file in the current policy, or null.
     */
    public EndPointParams getEndPointParams() {
        PolicyModel policy = getPolicyModel();
        return policy != null ? policy.getEndpoint(getEndPoint()) : null;
    }

    /**
     * Starts the next update on the shared pool.
     */
    public PendingIntent getUpdatePendingIntent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    private PolicyModel getPolicyModel() {
        // The policy file names its own endpoint, so the policy manager reads it from the model it
        // holds rather than waiting on itself.
        if (getEndPoint() == EndPointParams.EndPoint.POLICY) {
            return (PolicyModel) result;
        }
        return PolicyManager.get().getModel();
    }

    public Future<?> submitSelf() {
        return ExecutorManager.getExecutor().submit(this);
    }

    @Override
    public T call() throws Exception {
        return update();
    }

    /**
     * Loads the stored or bundled file if no model is held yet, then downloads a fresh one where
     * allowed. Returns the model held afterwards.
     */
    @WorkerThread
    public T update() {
        try {
            if (result == null) {
                T stored = loadStoredModel();
                if (stored != null) {
                    applyModel(stored);
                    firstResult.countDown();
                }
            }
            if (isDownloadEnabled() && networkRequestsAllowed()) {
                T downloaded = download();
                if (downloaded != null) {
                    applyModel(downloaded);
                }
            }
        } catch (RuntimeException e) {
            BBCLog.e(LOG_TAG, "Update of " + getLogDescription() + " failed", e);
        } finally {
            firstResult.countDown();
        }
        return result;
    }

    /**
     * Waits until the first update has run and returns the model then held.
     */
    protected T getLockedResult() {
        try {
            firstResult.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    @WorkerThread
    protected T overrideModel(@Nullable T oldModel, @NonNull T newModel) {
        return newModel;
    }

    /**
     * Holds the new model; the model is set before any listener hears of it.
     */
    protected void onResultChanged(@NonNull T newModel) {
        result = newModel;
    }

    protected void onResultChanged(@Nullable T oldModel, @NonNull final T newModel) {
        onResultChanged(newModel);
        if (oldModel == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onResultFirstSet(newModel);
                }
            });
        }
    }

    @UiThread
    protected void onResultFirstSet(@NonNull T model) {
    }

    private void applyModel(T model) {
        T oldModel = result;
        T newModel = overrideModel(oldModel, model);
        if (newModel != null && newModel != oldModel) {
            onResultChanged(oldModel, newModel);
        }
    }

    @SuppressWarnings("unchecked")
    private T loadStoredModel() {
        Context context = ContextManager.getContext();
        File local = new File(context.getFilesDir(), getLocalFilename());
        if (local.exists()) {
            try (InputStream stream = new FileInputStream(local)) {
                T model = (T) parser.parse(stream);
                if (model != null) {
                    return model;
                }
            } catch (IOException | RuntimeException e) {
                BBCLog.w(LOG_TAG, "Stored " + getLogDescription() + " unreadable: " + e.getMessage());
            }
        }
        try (InputStream stream = context.getAssets().open(getAssetFilename())) {
            T model = (T) parser.parse(stream);
            onAssetFileLoaded();
            return model;
        } catch (IOException e) {
            BBCLog.e(LOG_TAG, "No bundled " + getLogDescription(), e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private T download() {
        EndPointParams params = getEndPointParams();
        if (params == null || params.getHref() == null) {
            return null;
        }
        try {
            String url = EndpointUrlBuilder.fromEndpoint(params)
                    .addQuery(UrlQueryKeys.DEFAULT_QUERY)
                    .appendSuffix(getUrlSuffix())
                    .build();
            DownloadManager.DownloadResponse response = OkHttpDownloadManager.get()
                    .openSync(new URL(url), Collections.singletonMap("Accept", "application/json"));
            if (response.code != 200) {
                BBCLog.d(LOG_TAG, getLogDescription() + " download gave " + response.code);
                return null;
            }
            T model = (T) parser.parse(response.content);
            if (model != null) {
                store(response.content);
            }
            return model;
        } catch (IOException | RuntimeException e) {
            BBCLog.w(LOG_TAG, "Download of " + getLogDescription() + " failed: " + e.getMessage());
            return null;
        }
    }

    private void store(String content) throws IOException {
        File local = new File(ContextManager.getContext().getFilesDir(), getLocalFilename());
        try (OutputStream out = new FileOutputStream(local)) {
            out.write(content.getBytes("UTF-8"));
        }
    }
}

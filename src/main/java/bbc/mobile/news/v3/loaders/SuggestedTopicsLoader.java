package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.loaders.GenericLoader;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.app.MetricsModel;

import java.util.List;
import java.util.concurrent.Future;

/**
 * A loader that loads the list of topics that are suggested to the user
 * based on the recorded metrics.
 */
public class SuggestedTopicsLoader
        extends GenericLoader<GenericLoader.LoaderResults<List<MetricsModel>>> {
    /**
     * Holds only the latest task, because each forced load replaces it.
     */
    private Future<?> pendingTask = null;

    /**
     * Constructor.
     *
     * @param context Android Context.
     * @param args    Additional parameters. No further parameters are needed.
     */
    public SuggestedTopicsLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        pendingTask = ExecutorManager.getExecutor()
                .submit(new SuggestedTopicsTask());
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if (pendingTask != null) {
            // cancel(false) does not interrupt a task that is already running, so that task may
            // still deliver its result.
            pendingTask.cancel(false);
        }
    }

    /**
     * Private inner class that retrieves the suggested topics.
     */
    private class SuggestedTopicsTask implements
            Priority.PrioritisedObject,
            Runnable {
        /**
         * The main entry point.
         */
        @Override
        public void run() {
            try {
                // Asks for at most 30 suggested topics.
                List<MetricsModel> content =
                        MetricsManager.getInstance().getSuggestedTopics(30);
                deliverResult(new LoaderResults<>(content));
            } catch (Exception e) {
                // Failures are delivered as a result that carries the exception, so every run
                // delivers exactly one result.
                deliverResult(new LoaderResults<List<MetricsModel>>(e));
            }
        }

        /**
         * The priority for this task.
         *
         * @return the priority for this task.
         */
        @Override
        public Priority getPriority() {
            // Reported to the executor as a database read, because the work is a database query.
            return Priority.DATABASE_READ;
        }

    }
}

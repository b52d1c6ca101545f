/*
 * Records how much the user reads each topic and reads back suggested topics. Each register method
 * only queues work on the shared executor at METRICS priority and returns at once. The database
 * writes weight the signals: 1 for each related topic of a read item, 2 for the item's home
 * collection, and 4 for a collection that was opened directly. getSuggestedTopics reads the
 * resulting ranking synchronously.
 */
package bbc.mobile.news.v3.managers;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.Date;
import java.util.List;

/**
 * The metric manager.
 */
public class MetricsManager {
    private static final String TAG = MetricsManager.class.getSimpleName();

    /**
     * The holder class creates the single instance the first time this is called, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static MetricsManager getInstance() {
        return Loader.instance;
    }

    private static class Loader {
        static final MetricsManager instance = new MetricsManager();
    }

    /**
     * Runs in two stages: an outer task reads the item's topics and queues one database update per
     * collection, so each update runs as its own task.
     */
    public void registerItem(final ItemContent item) {
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            @Override
            public void run() {
                try {
                    List<ItemCollection> collections = item.getRelatedTopics();
                    if (collections != null) {
                        for (final ItemCollection col : collections) {
                            ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                                @Override
                                public void run() {
                                    DatabaseManager.get().updateMetrics(col, 1);
                                }

                                @Override
                                public Priority getPriority() {
                                    return Priority.METRICS;
                                }
                            });
                        }
                    }

                    final ItemCollection homedCollection = item.getHomedCollection();
                    if (homedCollection != null) {
                        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                            @Override
                            public void run() {
                                DatabaseManager.get().updateMetrics(homedCollection, 2);
                            }

                            @Override
                            public Priority getPriority() {
                                return Priority.METRICS;
                            }
                        });
                    }
                } catch (Exception e) {
                    BBCLog.e(MetricsManager.TAG, "registerItem", e);
                }

            }

            @Override
            public Priority getPriority() {
                return Priority.METRICS;
            }
        });
    }

    public void registerCollection(final ItemCollection collection) {
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            @Override
            public void run() {
                try {
                    // Weight 4, with the current time in epoch milliseconds passed as both
                    // timestamp arguments.
                    DatabaseManager.get().updateMetrics(collection, 4, (new Date()).getTime(), (new Date()).getTime());
                } catch (Exception e) {
                    BBCLog.e(MetricsManager.TAG, "registerCollection", e);
                }

            }

            @Override
            public Priority getPriority() {
                return Priority.METRICS;
            }
        });
    }

    /**
     * Blocks on a database query, so it must not run on the main thread; SuggestedTopicsLoader
     * calls it with a limit of 30 from an executor task.
     */
    @Nullable
    @WorkerThread
    public List<MetricsModel> getSuggestedTopics(int limit) throws DatabaseManager.DatabaseException {
        return DatabaseManager.get().getSuggested(limit);
    }
}

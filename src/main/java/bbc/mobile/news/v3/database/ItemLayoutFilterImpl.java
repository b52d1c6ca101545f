package bbc.mobile.news.v3.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import bbc.mobile.news.v3.common.database.DatabaseContract;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.io.IOException;
import java.util.List;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Applies layout filters
 *
 */
public class ItemLayoutFilterImpl implements DatabaseManager.ItemLayoutFilter {

    public static final String TAG =
            DatabaseManager.ItemLayoutFilter.class.getSimpleName();


    private final Context context;

    private final PageableProvider pageableProvider;

    public ItemLayoutFilterImpl(Context context, PageableProvider pageableProvider) {
        this.context = context;
        this.pageableProvider = pageableProvider;
    }

    /**
     * Checks if the items from the layout should be displayed based on the data provided by Trevor.
     * <p>
     * Falls back to displaying the items from the API.
     *
     * @param   itemCollection  Item collection currently fetched.
     * @param   db  Database.
     */
    @Override
    public void filter(final ItemCollection itemCollection, final SQLiteDatabase db) {

        pageableProvider.getPageableIds(context, itemCollection)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .subscribe(new Action1<PageableProvider.PageableWrapper>() {
                    @Override
                    public void call(PageableProvider.PageableWrapper pageableIdWrapper) {

                        applyFilter(itemCollection, db, pageableIdWrapper);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        BBCLog.w(TAG, "Could not apply filter.  Error was " + throwable.getMessage());
                        applyFilter(itemCollection, db, null);
                    }
                });

    }

    /**
     * Package-private so the filter can be applied directly with a known wrapper. IOException is
     * logged here, but SQLException from insertOrThrow is not caught.
     */
    void applyFilter(final ItemCollection itemCollection, final SQLiteDatabase db,
                     PageableProvider.PageableWrapper pageableIdWrapper) {
        try {

            filterRelations(pageableIdWrapper, itemCollection, db);

        } catch (final IOException exception) {
            BBCLog.w(TAG, "Could not apply filter.  Error was " + exception.getMessage());
        }
    }


    /**
     * Nested collections only get a metrics update queued at METRICS priority and are not written
     * here. Images are skipped. Every other child is stored only when the layout is missing or its
     * ids could not be fetched (no wrapper), the collection is the sport front page, or the layout
     * payload lists the child's id.
     */
    private void filterRelations(PageableProvider.PageableWrapper<List<String>> pageableWrapper, final ItemCollection itemCollection,
                                 SQLiteDatabase db) throws IOException {

        for (RelationModel r : itemCollection.getRelations()) {

            final TrevorItem child = r.getContent();
            if (child instanceof ItemCollection) {
                ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                    @Override
                    public void run() {
                        DatabaseManager.get().updateMetrics((ItemCollection) child, 0, -1L, -1L);
                    }

                    @Override
                    public Priority getPriority() {
                        return Priority.METRICS;
                    }
                });


            } else if (!(child instanceof ItemImage)) {

                // This id always bypasses the layout check, so every non-image child of the sport
                // front page is stored.
                boolean isSportFrontPage = itemCollection.getId().equals("/cps/sport/front-page");
                if (pageableWrapper == null || pageableWrapper.isLayoutMissing() || isSportFrontPage ||
                        pageableWrapper.getPayload().contains(child.getId())) {

                    // Must come before marshalling so the stored row carries the parent's fetch
                    // time. The content row is inserted before the relation that points to it.
                    child.setFetchedTime(itemCollection.getFetchedTime());
                    db.insertOrThrow("content", null, DatabaseContract.Content.marshall(child, true));
                    db.insertOrThrow("relations", null, DatabaseContract.Relations.marshall(
                            r, itemCollection.getId(), child.getId()));
                }
            }
        }
    }
}

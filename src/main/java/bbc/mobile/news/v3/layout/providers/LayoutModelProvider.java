package bbc.mobile.news.v3.layout.providers;

import android.content.Context;
import android.content.res.Configuration;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.layout.model.LayoutFilter;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.filter.FinderUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Picks the layout model for an item collection from the fetched layout map, matching on content
 * id, optional format and site, and the current screen orientation.
 */
public class LayoutModelProvider {

    private final ModelFetcher<LayoutMap> fetcher;

    public LayoutModelProvider(ModelFetcher<LayoutMap> layoutMapFetcher) {
        fetcher = layoutMapFetcher;
    }

    public Observable<LayoutModel> getLayoutModel(Context context, ItemCollection item) {
        // Format and site are set only when present, so a null format or site leaves that
        // criterion unset on the filter.
        LayoutFilter.Builder builder = new LayoutFilter.Builder().setContent(item.getId());

        if (item.getFormat() != null) {
            builder.setFormat(item.getFormat().toString());
        }
        if (item.getSite() != null) {
            builder.setSite(item.getSite());
        }

        return fetchLayoutModel(context, builder);
    }

    private Observable<LayoutModel> fetchLayoutModel(final Context context, final LayoutFilter.Builder layoutFilterBuilder) {
        return fetcher.fetch().switchMap(new Func1() {
            @Override
            public Object call(Object o) {
                return buildLayoutModel(context, layoutFilterBuilder, (LayoutMap) o);
            }
        });
    }

    Observable buildLayoutModel(final Context context, final LayoutFilter.Builder builder,
                                final LayoutMap layoutMap) {
        return Observable.fromCallable(new LayoutModelCallable(context, layoutMap, builder));
    }

    private class LayoutModelCallable implements Callable {

        /**
         * Held weakly so pending work does not keep the context alive; if it has been collected
         * before the callable runs, selection fails with "Context is null".
         */
        private final WeakReference<Context> contextRef;
        private final LayoutMap layoutMap;
        private final LayoutFilter.Builder filterBuilder;

        public LayoutModelCallable(Context context, LayoutMap layoutMap, LayoutFilter.Builder layoutFilterBuilder) {
            contextRef = new WeakReference<Context>(context);
            this.layoutMap = layoutMap;
            this.filterBuilder = layoutFilterBuilder;
        }

        @Override
        public Object call() throws Exception {
            return selectLayoutModel();
        }

        public LayoutModel selectLayoutModel() throws Exception {
            if (contextRef.get() == null) {
                throw new RuntimeException("Context is null");
            }
            Configuration config = contextRef.get().getResources().getConfiguration();
            boolean isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
            // Orientation is read when the callable runs, not when the request was made; any value
            // other than portrait, including undefined, counts as landscape.
            filterBuilder.setOrientation(isPortrait ? "portrait" : "landscape");
            LayoutFilter filter = filterBuilder.build();
            List<LayoutModel> candidates = FinderUtils.findIn(layoutMap.values(),
                    new LayoutFilter.ByFilter(filter));
            // No matching layout yields null rather than an error; PageableProvider handles a null
            // model by falling back to the collection's relations.
            if (candidates == null || candidates.size() == 0) {
                return null;
            }
            // When several layouts match, the one with the highest specificity wins.
            return LayoutFilter.getLayoutWithHighestSpecificity(candidates);
        }
    }
}

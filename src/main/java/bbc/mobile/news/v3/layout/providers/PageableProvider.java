package bbc.mobile.news.v3.layout.providers;

import android.content.Context;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.presenters.FourStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.SideBySide;
import bbc.mobile.news.v3.layout.presenters.ThreeStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.TwoStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.XStoriesPerRow;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.model.filter.FinderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an item collection into an ordered list of items or ids for paging. It follows the module
 * order of the matching layout, or the collection's relations when no layout is found.
 */
public class PageableProvider {

    private final LayoutModelProvider layoutModelProvider;

    public PageableProvider(LayoutModelProvider layoutModelProvider) {
        this.layoutModelProvider = layoutModelProvider;
    }

    public Observable<ItemContent> getPageableItems(final Context context, final ItemCollection itemCollection, final List<ItemContentFormat> list) {
        return layoutModelProvider.getLayoutModel(context, itemCollection).switchMap(new Func1() {
            @Override
            public Object call(Object o) {
                return getFilteredItems(context, itemCollection, list, (LayoutModel) o);
            }
        });
    }

    Observable getFilteredItems(Context context, ItemCollection itemCollection, final List list, LayoutModel layoutModel) {
        return resolveItems(context, itemCollection, layoutModel).filter(new Func1() {
            @Override
            public Object call(Object o) {
                // Keeps only items whose format is in the caller's list; an empty list drops every
                // item.
                return list.contains(((ItemContent) o).getFormat());
            }
        });
    }

    public Observable<PageableWrapper<List<String>>> getPageableIds(final Context context, final ItemCollection itemCollection) {
        return layoutModelProvider.getLayoutModel(context, itemCollection).switchMap(new Func1() {
            @Override
            public Object call(Object o) {
                return getItemIdsForLayout(context, itemCollection, (LayoutModel) o);
            }
        });
    }

    Observable getItemIdsForLayout(Context context, ItemCollection itemCollection, final LayoutModel layoutModel) {
        return resolveItems(context, itemCollection, layoutModel).map(new Func1() {
            @Override
            public Object call(Object o) {
                return ((ItemContent) o).getId();
            }
        }).toList().map(new Func1() {
            @Override
            public Object call(Object o) {
                // The flag records whether no layout model was found, so callers can tell a
                // relation-based fallback list from a layout-driven one.
                return new PageableWrapper(layoutModel == null, (List) o);
            }
        });
    }

    private Observable<ItemContent> resolveItems(final Context context, final ItemCollection itemCollection, @Nullable LayoutModel layoutModel) {
        if (layoutModel != null) {
            return resolveLayoutItems(context, itemCollection, layoutModel);
        } else {
            return getItemsFromRelations(itemCollection.getRelations());
        }
    }

    private Observable<ItemContent> getItemsFromRelations(List<RelationModel> relationModels) {
        // Fallback path: only relations of type "bbc.mobile.news.item" are kept, and of those only
        // textual, audio and video items.
        return Observable.from(ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", null), relationModels))
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return (ItemContent) ((RelationModel) o).getContent();
                    }
                }).filter(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return ItemContentFormat.Textual == ((ItemContent) o).getFormat() ||
                                ItemContentFormat.Audio == ((ItemContent) o).getFormat() ||
                                ItemContentFormat.Video == ((ItemContent) o).getFormat();
                    }
                });
    }

    private Observable<ItemContent> resolveLayoutItems(final Context context, final ItemCollection itemCollection, LayoutModel layoutModel) {
        // One selector is created per call and shared by every module of the layout.
        final LayoutModule.PresenterSelector presenterSelector = new LayoutModule.PresenterSelector(context);
        return Observable.from(layoutModel.getModules())
                .concatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return getModuleItems(itemCollection, presenterSelector, (LayoutModule) o);
                    }
                });
    }

    Observable getModuleItems(ItemCollection itemCollection, LayoutModule.PresenterSelector presenterSelector, LayoutModule module) {
        return Observable.from(
                collectModuleItems(itemCollection, presenterSelector.selectPresenter(module), module));
    }

    private List<ItemContent> collectModuleItems(ItemCollection itemCollection, Presenter presenter, LayoutModule module) {
        List<RelationModel> module2Items = null;

        // Side-by-side modules read up to two presenter configs under "presenters". Items matched
        // by the first filter come first, then those matched by the second. Both filters run
        // against the full relation list, so an item matching both appears twice.
        if (presenter instanceof SideBySide) {
            List<Map<String, Object>> presenterConfig = (List<Map<String, Object>>) module.getConfig().get("presenters");
            Map<String, Object> singlePresenterConfig1 = presenterConfig.get(0);
            Map<String, Object> singlePresenterConfig2 = null;
            if (presenterConfig.size() > 1) {
                singlePresenterConfig2 = presenterConfig.get(1);
            }

            List<RelationModel> module1Items = null;

            if (presenterConfig.size() > 0) {
                Map<String, Object> filterTemplate1 = (Map) singlePresenterConfig1.get(LayoutModel.Module.FILTER_OBJECT);
                module1Items = FinderUtils.findIn(itemCollection.getRelations(), ModuleFilter.getFromConfig(filterTemplate1));
            }

            if (presenterConfig.size() > 1 && singlePresenterConfig2 != null) {
                Map<String, Object> filterTemplate2 = (Map) singlePresenterConfig2.get(LayoutModel.Module.FILTER_OBJECT);
                module2Items = FinderUtils.findIn(itemCollection.getRelations(), ModuleFilter.getFromConfig(filterTemplate2));
            }

            List<RelationModel> filteredItems = new ArrayList<>();
            if (module1Items != null && module1Items.size() > 0) {
                filteredItems = module1Items;
            }

            if (module2Items != null && module2Items.size() > 0) {
                filteredItems.addAll(module2Items);
            }
            module2Items = filteredItems;
        } else {
            module2Items = FinderUtils.findIn(itemCollection.getRelations(), module.getFilter());
        }

        // Only relations of type "bbc.mobile.news.item" are kept, whichever branch selected them.
        List<RelationModel> filteredModuleItems = ItemFilterer.filter(
                new TrevorItem.RelationFilter("bbc.mobile.news.item", null), module2Items);

        // drop the items that would leave the last row incomplete
        if (presenter instanceof XStoriesPerRow && module.getConfig() != null &&
                module.getConfig().get("showIncompleteRows") == null) {

            // This holds the number of trailing items to drop, which is the remainder. For
            // example, 7 items in a ThreeStoriesPerRow module give 7 % 3 = 1, so one item is
            // removed and 6 remain in two full rows. Trimming happens only when the module has a
            // config and "showIncompleteRows" is absent; any value there, even false, keeps every
            // item. Other XStoriesPerRow types drop nothing.
            int incompleteRowIndex = 0;
            if (presenter instanceof TwoStoriesPerRow && filteredModuleItems.size() % 2 != 0) {
                incompleteRowIndex = filteredModuleItems.size() % 2;
            } else if (presenter instanceof ThreeStoriesPerRow &&
                    filteredModuleItems.size() % 3 != 0) {
                incompleteRowIndex = filteredModuleItems.size() % 3;
            } else if (presenter instanceof FourStoriesPerRow &&
                    filteredModuleItems.size() % 4 != 0) {
                incompleteRowIndex = filteredModuleItems.size() % 4;
            }

            for (int i = 0; i < incompleteRowIndex; i++) {
                // Removing from the end keeps the earliest items in their order.
                filteredModuleItems.remove(filteredModuleItems.size() - 1);
            }
        }

        List<ItemContent> pageableItems = new ArrayList<>();
        for (RelationModel relation : filteredModuleItems) {
            // Each relation's content is cast to ItemContent, so any other content type fails
            // here.
            ItemContent item = (ItemContent) relation.getContent();
            pageableItems.add(item);
        }

        return pageableItems;
    }

    /**
     * Carries the payload along with whether it came from the relations fallback because no layout
     * model matched.
     */
    public static class PageableWrapper<T> {
        private final boolean layoutMissing;
        private final T payload;

        private PageableWrapper(boolean isLayoutModelNull, T payload) {
            this.layoutMissing = isLayoutModelNull;
            this.payload = payload;
        }

        public boolean isLayoutMissing() {
            return layoutMissing;
        }

        public T getPayload() {
            return payload;
        }
    }
}

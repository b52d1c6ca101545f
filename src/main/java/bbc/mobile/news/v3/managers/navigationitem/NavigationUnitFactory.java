/*
 * Builds the units that each supply navigation drawer entries as an RxJava Observable of
 * NavDrawerItemModel, and callers subscribe to each unit's load(). The factory holds a Context, a
 * handrail fetcher and a FollowManager and passes them to the unit it creates. Handrail sections
 * become group items with children. Local news output depends on a state holder that can be
 * swapped between loads. My News is rebuilt from the followed collections on every load, and an
 * unchanged unit re-emits a fixed item.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.content.Context;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.local.LocalNewsStateHolder;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.pacoworks.rxsealedunions.Union4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NavigationUnitFactory {
    private final Context context;
    private final ModelFetcher<HandrailModel> handrailFetcher;
    private final FollowManager followManager;

    public NavigationUnitFactory(Context context, ModelFetcher<HandrailModel> handrailFetcher, FollowManager followManager) {
        this.context = context;
        this.handrailFetcher = handrailFetcher;
        this.followManager = followManager;
    }

    NavigationUnit createUnchangedUnit(NavDrawerItemModel item){
        return new UnchangedUnit(item);
    }

    NavigationUnit createMyNewsUnit() {
        return new MyNewsUnit(context);
    }

    LocalNewsUnit createLocalNewsUnit() {
        return new LocalNewsUnit(context);
    }

    NavigationUnit createHandrailUnit() {
        return new HandrailUnit(handrailFetcher, followManager);
    }

    /**
     * Emits one group item per section that NavigationHandrailExtractor returns for the fetched
     * handrail, with that section's items as children.
     */
    static class HandrailUnit implements NavigationUnit {
        private final ModelFetcher<HandrailModel> fetcher;
        private final FollowManager followManager;

        private HandrailUnit(ModelFetcher<HandrailModel> handrailFetcher, @NonNull FollowManager followManager) {
            this.fetcher = handrailFetcher;
            this.followManager = followManager;
        }

        @Override
        public Observable<NavDrawerItemModel> load() {
            // switchMap drops the item stream of an earlier handrail when the fetcher emits a
            // newer one, so only the latest handrail's items keep flowing.
            return fetcher.fetch().switchMap(
                    handrail -> buildHandrailItems(handrail));
        }

        Observable buildHandrailItems(HandrailModel handrail) {
            List<NavDrawerItemModel> handrailItems = new ArrayList<>();
            for (HandrailModel.Section section : new NavigationHandrailExtractor(followManager, handrail).getSections()) {
                // The section name is used as both the title and the id, under the fixed type
                // string "more_topics".
                NavDrawerItemModel model = new NavDrawerItemModel(section.getName(), "more_topics", section.getName(), NavDrawerItemType.GroupSecondary);
                for (HandrailModel.Section.Item item : section.getItems()) {
                    NavDrawerItemModel childItem = new NavDrawerItemModel(item.getName(), item.getType(), item.getContentId(), NavDrawerItemType.MoreTopicsItem);
                    model.getChildren().add(childItem);
                }
                handrailItems.add(model);
            }
            // Items are emitted one by one in section order; if there are no sections, the stream
            // completes without emitting anything.
            return Observable.from(handrailItems);
        }
    }

    /**
     * Emits exactly one value per load: a local news item, or null when the state yields nothing.
     */
    public static class LocalNewsUnit implements NavigationUnit {
        /**
         * load() reads whichever holder is set when it is called, starting from
         * LocalNewsStateHolder.failed().
         */
        private LocalNewsStateHolder stateHolder = LocalNewsStateHolder.failed();
        private final Context context;

        private LocalNewsUnit(Context context) {
            this.context = context;
        }

        @NonNull
        private NavDrawerItemModel createLocalNewsItem(Context context) {
            return new NavDrawerItemModel(context.getString(R.string.navigation_local_news), "local_news", null, NavDrawerItemType.LocalNewsItem);
        }

        @Override
        public Observable<NavDrawerItemModel> load() {
            // just() captures the holder at call time, so a later setStateHolder only affects the
            // next load. defaultIfEmpty(null) turns an empty result into a single null emission.
            // This covers the unsuccessful state and a successful state with no items.
            return Observable.just(stateHolder)
                    .map(holder -> holder.getState())
                    .flatMap(state -> itemsForState((Union4) state))
                    .defaultIfEmpty(null);
        }

        Observable itemsForState(Union4<LocalNewsState.Successful, LocalNewsState.Unsuccessful, LocalNewsState.PermissionDenied, LocalNewsState.LocationServicesOff> state) {
            // join runs only the handler for the union's active case; the unsuccessful case yields
            // an empty stream.
            return state.join(
                    successful -> buildSuccessfulItems((LocalNewsState.Successful) successful),
                    unsuccessful -> Observable.empty(),
                    permissionDenied -> itemsForPermissionDenied((LocalNewsState.PermissionDenied) permissionDenied),
                    locationServicesOff -> itemsForLocationServicesOff((LocalNewsState.LocationServicesOff) locationServicesOff));
        }

        /**
         * Both this case and location services off produce the bare local news item with no
         * children.
         */
        Observable itemsForPermissionDenied(LocalNewsState.PermissionDenied permissionLocationState) {
            return Observable.just(createLocalNewsItem(context));
        }

        Observable itemsForLocationServicesOff(LocalNewsState.LocationServicesOff locationServicesOffState) {
            return Observable.just(createLocalNewsItem(context));
        }

        @NonNull
        private Observable<NavDrawerItemModel> buildSuccessfulItems(LocalNewsState.Successful successfulLocationState) {
            // Each content item becomes a child, and toList gathers them into one list. The filter
            // drops an empty list, so that case completes empty. For example, three items give one
            // local news item with three children, while zero items make load() emit null.
            return Observable.just(successfulLocationState.getItems())
                    .flatMap(items -> Observable.from((List<ItemContent>) items))
                    .map(content -> itemFromContent((ItemContent) content))
                    .toList()
                    .filter(navDrawerItemModels -> !((List<NavDrawerItemModel>) navDrawerItemModels).isEmpty())
                    .map(navDrawerItemModels -> buildLocalNewsItem((List<NavDrawerItemModel>) navDrawerItemModels));
        }

        /**
         * Each child is a collection entry keyed by the content's id.
         */
        private static NavDrawerItemModel itemFromContent(ItemContent itemContent) {
            return new NavDrawerItemModel(itemContent.getName(), "bbc.mobile.news.collection", itemContent.getId(), NavDrawerItemType.MoreTopicsItem);
        }

        NavDrawerItemModel buildLocalNewsItem(List<NavDrawerItemModel> navDrawerItemModels) {
            NavDrawerItemModel localNewsItem = createLocalNewsItem(context);
            localNewsItem.getChildren().addAll(navDrawerItemModels);
            return localNewsItem;
        }

        public void setStateHolder(LocalNewsStateHolder locationStateHolder) {
            this.stateHolder = locationStateHolder;
        }
    }

    /**
     * Keeps one My News group item and refills its children on every load.
     */
    private static class MyNewsUnit implements NavigationUnit {
        private final NavDrawerItemModel myNewsItem;

        private MyNewsUnit(Context context) {
            myNewsItem = new NavDrawerItemModel(context.getString(R.string.navigation_my_news), "bbc.mobile.news.collection", "/newsapps/news/my_news", NavDrawerItemType.MyNewsGroup);
        }

        @Override
        public Observable<NavDrawerItemModel> load() {
            // The children are cleared first so repeated loads don't duplicate followed
            // collections. The same instance is emitted each time, so an item from an earlier load
            // changes as well.
            myNewsItem.getChildren().clear();
            for (FollowModel followedCollection : getFollowedCollections()) {
                NavDrawerItemModel item = new NavDrawerItemModel(followedCollection.getName(), "bbc.mobile.news.collection", followedCollection.getId(), NavDrawerItemType.MyNewsItem);

                myNewsItem.getChildren().add(item);
            }
            return Observable.just(myNewsItem);
        }

        private List<FollowModel> getFollowedCollections() {
            // Reads the followed list through CommonManager's follow manager, not the
            // FollowManager given to the factory.
            return CommonManager.get().getFollowManager().getFollowed();
        }
    }

    /**
     * Emits the item it was built with on every load.
     */
    private static class UnchangedUnit implements NavigationUnit {
        private final NavDrawerItemModel item;

        private UnchangedUnit(NavDrawerItemModel item) {
            this.item = item;
        }

        @Override
        public Observable<NavDrawerItemModel> load() {
            return Observable.just(item);
        }
    }
}

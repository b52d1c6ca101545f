/*
 * Builds the navigation model for the UI by loading every navigation unit in order, turning the
 * combined items into one NavigationUIItem, and broadcasting it to observers. The shared uiItems
 * pipeline is defined before the unit list is filled and reads the list only when subscribed, so
 * the constructor must populate navigationUnits before its first subscribe. Each follow change
 * re-subscribes, which runs the whole load again and pushes a fresh item through the subject.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class NavigationItemManager {

    public static final String TAG = NavigationItemManager.class.getSimpleName();

    private final FollowersChangedListener followersListener = new FollowersChangedListener() {
        @Override public void onFollowersChanged() {
            refresh();
        }
    };

    private final NavigationUnitFactory unitFactory;

    private final List<NavigationUnit> navigationUnits = new ArrayList<>();

    /**
     * Receives each finished NavigationUIItem from the pipeline. Being a PublishSubject it does
     * not replay, so observers only see items built after they subscribe.
     */
    private final PublishSubject<NavigationUIItem> uiItemSubject = PublishSubject.create();

    private final FollowManager followManager;

    private final List<PolicyModel.DefaultContent.Content> defaultContent;

    private final String startingContentId;

    private final Observable<NavigationUIItem> uiItems;

    private NavigationUnitFactory.LocalNewsUnit localNewsUnit;

    public NavigationItemManager(final DefaultContentProvider defaultContentProvider, final NavigationUnitFactory navigationUnitFactory) {
        // concatMap loads units one after another, so item order follows unit order. A failing
        // unit is logged and turned into null, then filtered out, so one bad unit does not drop
        // the rest.
        uiItems = Observable.from(navigationUnits)
                .concatMap(
                        navigationUnit -> navigationUnit.load().onErrorReturn(e -> {
                            BBCLog.w(TAG, String.format("Failed to fetch navigation item.  Error was %s", e.getMessage()));
                            return null;
                        })
                )
                .filter(item -> item != null) //remove nulls
                .toList() //wait until they're all done
                .map(this::createUiItem)
                .doOnNext(uiItem -> uiItemSubject.onNext(uiItem)) //push an update
                .onErrorResumeNext(e -> {
                    // Any failure past the per-unit guard ends this run with no item instead of an
                    // error, so the bare subscribe() calls in the constructor and refresh never
                    // receive onError.
                    BBCLog.w(TAG, String.format("Failed to fetch navigation items.  Error was %s", e.getMessage()));
                    return Observable.empty();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .share();

        this.unitFactory = navigationUnitFactory;
        this.defaultContent = defaultContentProvider.getDefaultContent();
        this.startingContentId = defaultContentProvider.getStartingContent();

        followManager = CommonManager.get().getFollowManager();
        followManager.registerListener(followersListener);

        initNavigationUnits(defaultContent);

        getUiItems().subscribe();
    }

    void refresh() {
        getUiItems().subscribe();
    }

    NavigationUIItem createUiItem(final List items) {
        return buildUiItem(items);
    }

    /**
     * The order here sets the item order of every load: policy units first, then local news, then
     * the handrail unit last.
     */
    private void initNavigationUnits(final List<PolicyModel.DefaultContent.Content> defaultContent) {
        navigationUnits.addAll(new PolicyItemCreator(defaultContent, unitFactory).getUnits());
        localNewsUnit = unitFactory.createLocalNewsUnit();
        navigationUnits.add(localNewsUnit);
        navigationUnits.add(unitFactory.createHandrailUnit());
    }

    public NavigationUnitFactory.LocalNewsUnit getLocalNewsUnit() {
        return localNewsUnit;
    }

    /**
     * Completes the subject, which ends observeUiItems streams; items pushed afterwards are not
     * delivered.
     */
    public void complete() {
        uiItemSubject.onCompleted();
    }

    public Observable<NavigationUIItem> observeUiItems() {
        return uiItemSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    //This can call on the main thread too, feel free
    public Observable<NavigationUIItem> getUiItems() {
        return uiItems;
    }

    private NavigationUIItem buildUiItem(final List<NavDrawerItemModel> items) {
        return new NavigationUIItem(items, startingContentId);
    }
}

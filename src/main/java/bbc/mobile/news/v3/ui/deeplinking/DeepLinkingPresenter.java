/*
 * Fetches the item that a deep-link model names and forwards either the item or a fallback to the
 * view. The caller must call initSubscriptions before fetchItem or unsubscribe, because both rely
 * on the subscription container that it creates. Fetching runs on the IO scheduler and results are
 * delivered on the Android main thread, so the view callbacks can touch the UI.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeepLinkingPresenter {
    private final View view;

    /**
     * Filled in by the injector during construction, before any fetch.
     */
    @Inject @Named ItemFetcher<ItemContent> itemFetcher;

    private CompositeSubscription subscriptions;

    /**
     * Each fetch ends in exactly one of these callbacks: showItem on success, or one of the three
     * others chosen by handleError.
     */
    interface View {
        void showGenericError();

        void showItem(ItemContent item);

        void showPushUnavailable(DeepLinkingViewModel model);

        void openUrl(String url);
    }

    DeepLinkingPresenter(View view, ApplicationInjector injector) {
        this.view = view;
        injector.injectDeepLinkingPresenter(this);
    }

    void initSubscriptions() {
        // Replaces the container each time it is called, which allows fetching again after a
        // previous unsubscribe.
        subscriptions = new CompositeSubscription();
    }

    void unsubscribe() {
        subscriptions.unsubscribe();
    }

    void fetchItem(DeepLinkingViewModel model) {
        FetchOptions options = new FetchOptions.Builder()
                .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30L, TimeUnit.DAYS)
                .createFetchOptions();

        // Adding the subscription to the container lets unsubscribe cancel a fetch that is still
        // in flight.
        subscriptions.add(itemFetcher.fetch(model.getId(), options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showItem, throwable -> handleError(model, throwable)));

    }

    /**
     * The throwable does not affect the outcome. Push requests always get the unavailable dialog;
     * otherwise any id starting with "http", including ones starting with "https", is opened as a
     * URL; anything else gets the generic error.
     */
    void handleError(DeepLinkingViewModel model, Throwable throwable) {
        if (model.isFromNotification()) {
            view.showPushUnavailable(model);
        } else if (model.getId().startsWith("http")) {
            view.openUrl(model.getId());
        } else {
            view.showGenericError();
        }
    }
}

/*
 * Android service that hands the grid widget a new RemoteViewsFactory for each view request. Its
 * four injected fields are filled in onCreate, which the service runs before it is bound.
 */
package bbc.mobile.news.v3.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import javax.inject.Inject;

/**
 * Feeds the list of the grid widget.
 */
public class GridWidgetService extends RemoteViewsService {

    @Inject
    CommonNetworkUtil networkUtil;
    @Inject
    ImageIdTransformer imageIdTransformer;
    @Inject
    ImageManager imageManager;
    @Inject
    FollowedItemManager followedItemManager;

    @Override
    public void onCreate() {
        // The base onCreate runs first. Injection then fills the fields before onGetViewFactory
        // builds a factory.
        super.onCreate();
        ((BBCNewsApp) getApplication()).getInjector().injectGridWidgetService(this);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each call builds a fresh factory from this service, the caller's intent and two item
        // layouts.
        return new AppRemoteViewsFactory(this, intent, R.layout.widget_stackview_item, R.layout.widget_stackview_item_inverse);
    }
}

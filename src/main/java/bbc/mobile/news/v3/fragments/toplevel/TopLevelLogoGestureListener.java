/*
 * Handles taps on the top-level logo. A double tap toggles compact mode in user preferences. A
 * confirmed single tap subscribes to the navigation item manager's UI items and selects, in the
 * pager fragment, the tab whose id equals the configured top-stories id. Both collaborators are
 * injected while the listener is built.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;

import javax.inject.Inject;

import rx.functions.Action1;

public class TopLevelLogoGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TopLevelPagerFragment pagerFragment;
    @Inject
    AppConfigurationProvider appConfigurationProvider;
    @Inject
    NavigationItemManager navigationItemManager;

    /**
     * The fragment must be attached when this runs, since the injector is reached through its
     * context's application object.
     */
    public TopLevelLogoGestureListener(TopLevelPagerFragment topLevelPagerFragment) {
        pagerFragment = topLevelPagerFragment;
        ((BBCNewsApp)
                topLevelPagerFragment.getContext().getApplicationContext())
                .getInjector()
                .injectTopLevelLogoGestureListener(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        UserPreferences.get().toggleCompactMode();

        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        final String topStoriesId = appConfigurationProvider.getTopStoriesId();
        navigationItemManager.getUiItems().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                selectMatchingItem(topStoriesId, (NavigationUIItem) o);
            }
        });
        return true;
    }

    /**
     * Stops at the first tab whose id matches; if none matches, nothing is selected.
     */
    void selectMatchingItem(String topStoriesId, NavigationUIItem navigationUIItem) {
        for (NavDrawerItemModel item : navigationUIItem.getTabItems()) {
            if (item.getId().equals(topStoriesId)) {
                pagerFragment.selectItem(item);
                break;
            }
        }
    }
}

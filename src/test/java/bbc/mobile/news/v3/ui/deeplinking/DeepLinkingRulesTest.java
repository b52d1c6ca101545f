/*
 * Checks the deep-link rules directly, without launching a screen. DeepLinkingFragment.intentFor
 * maps content built in memory to the activity for its type, and DeepLinkingPresenter.handleError
 * picks a fallback for each kind of failed link. The presenter is given a recording view, so each
 * fallback it takes becomes one string in a list, in the order of the calls.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemStory;

/**
 * Where a link or a push lands: the screen follows the content fetched, and a failed fetch falls
 * back by the kind of link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkingRulesTest {

    @Test
    public void fetchedContentOpensTheScreenOfItsType() {
        // A collection should map to the collection screen, a story in photo-gallery format to the
        // gallery grid, and a textual story to the item screen; only their format tells the two
        // stories apart.
        ItemCollection collection = new ItemCollection();
        collection.setId("/news/world");
        collection.setName("World");
        ItemStory gallery = new ItemStory();
        gallery.setId("/news/in-pictures-70000009");
        gallery.setFormat(ItemContentFormat.PhotoGallery);
        ItemStory story = new ItemStory();
        story.setId("/news/world-70000001");
        story.setFormat(ItemContentFormat.Textual);

        assertEquals(CollectionActivity.class.getName(), screenFor(collection));
        assertEquals(PictureGalleryGridActivity.class.getName(), screenFor(gallery));
        // The story is checked through its full intent rather than screenFor, so its uri extra,
        // the story id, can be asserted too.
        Intent storyIntent = DeepLinkingFragment.intentFor(story, Navigation.ReferralSource.PUSH);
        assertEquals(ItemActivity.class.getName(), storyIntent.getComponent().getClassName());
        assertEquals("/news/world-70000001", storyIntent.getStringExtra("uri"));
    }

    @Test
    public void aFailedFetchShowsThePushDialogTheBrowserOrAnError() {
        List<String> shown = new ArrayList<>();
        // Each callback appends a tag plus the push title or the url it got, so the assertions can
        // tell which fallback ran and with what value.
        DeepLinkingPresenter presenter = new DeepLinkingPresenter(new DeepLinkingPresenter.View() {
            @Override public void showGenericError() { shown.add("error"); }
            @Override public void showItem(ItemContent item) { shown.add("item"); }
            @Override public void showPushUnavailable(DeepLinkingViewModel model) { shown.add("push:" + model.getTitle()); }
            @Override public void openUrl(String url) { shown.add("browser:" + url); }
        }, ((BBCNewsApp) RuntimeEnvironment.getApplication()).getInjector());
        Bundle push = new Bundle();
        push.putString("mAssetId", "http://127.0.0.1/news/uk-70000003");
        push.putString("mAssetTitle", "Rail timetable changes");
        Throwable failure = new Exception("not found");

        // The same failure is handled for three models: a push, a full web address and a bare
        // path. They should give the push dialog titled from the push, the browser with that
        // address, and the generic error.
        presenter.handleError(DeepLinkingViewModel.forPush(new PushNotification(push), Navigation.ReferralSource.PUSH), failure);
        presenter.handleError(DeepLinkingViewModel.forLink("http://127.0.0.1/news/uk-70000003", Navigation.ReferralSource.NONE), failure);
        presenter.handleError(DeepLinkingViewModel.forLink("/news/uk-70000003", Navigation.ReferralSource.NONE), failure);

        assertEquals("push:Rail timetable changes", shown.get(0));
        assertEquals("browser:http://127.0.0.1/news/uk-70000003", shown.get(1));
        assertEquals("error", shown.get(2));
    }

    /**
     * Reads only the class name of the started component, for the cases whose extras are not
     * checked.
     */
    private static String screenFor(ItemContent content) {
        return DeepLinkingFragment.intentFor(content, Navigation.ReferralSource.NONE).getComponent().getClassName();
    }
}

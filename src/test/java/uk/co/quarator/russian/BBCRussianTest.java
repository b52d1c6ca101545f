/*
 * Starts the BBCRussian activity under Robolectric. It checks that the activity loads its packaged
 * HTML page into Cordova's SystemWebView with a 1000 ms load timeout and that it consumes the menu
 * and search keys. It also checks that back falls to the default handling until the web view has
 * history, and is consumed after that.
 */
package uk.co.quarator.russian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.testing.Program;
import uk.co.quarator.news.app.App;

/** The Cordova edition opens its bundled page in Cordova's web view and handles its keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BBCRussianTest {

    @Test
    public void opensItsBundledPageAndHandlesItsKeys() throws Exception {
        // setup() runs the activity through create, start and resume, so the web view exists and
        // has been given its URL before any check.
        try (ActivityController<BBCRussian> controller = Robolectric.buildActivity(BBCRussian.class).setup()) {
            BBCRussian russian = controller.get();
            SystemWebView page = (SystemWebView) Program.find(russian.getWindow().getDecorView(), WebView.class);
            assertEquals("file:///android_asset/index-android.html", shadowOf(page).getLastLoadedUrl());
            // 20000 is only what getInteger returns when the preference is absent, so getting 1000
            // shows that the app's configuration sets it.
            assertEquals(1000, page.getCordovaWebView().getPreferences().getInteger("LoadUrlTimeoutValue", 20000));
            try (InputStream html = russian.getAssets().open("index-android.html")) {
                // The shadow web view records the URL without reading the file, so the asset is
                // opened here to prove the page is packaged and has a heading.
                assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
            }

            assertTrue(russian.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
            assertTrue(russian.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
            // With no page to go back to, back gets the default handling, which tracks it to leave.
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            russian.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // The default handling also returns true for back, so the flag it sets, not the return
            // value, tells the two paths apart.
            assertTrue((back.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
            // Once the web view has a page to go back to, back is consumed.
            shadowOf(page).setCanGoBack(true);
            back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            assertTrue(russian.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(0, back.getFlags() & KeyEvent.FLAG_START_TRACKING);
        }
    }
}

package uk.co.quarator.russian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.testing.Program;

/** The Cordova edition opens its bundled page in Cordova's web view. */
@RunWith(RobolectricTestRunner.class)
public class BBCRussianTest {

    @Test
    public void opensItsBundledPage() throws Exception {
        try (ActivityController<BBCRussian> controller = Robolectric.buildActivity(BBCRussian.class).setup()) {
            WebView page = Program.find(controller.get().getWindow().getDecorView(), WebView.class);
            assertEquals("file:///android_asset/index-android.html", shadowOf(page).getLastLoadedUrl());
            try (InputStream html = controller.get().getAssets().open("index-android.html")) {
                assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
            }
        }
    }
}

package bbc.mobile.news.v3.testing;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule_ProvideGsonFactory;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Content from the stand-in server, read with the app's own content parser, for screens that are
 * handed content by the screen that opens them.
 */
public final class ServedContent {

    public static final String BASE = "http://localhost:18091/api";

    private ServedContent() {
    }

    public static ItemContent get(String id) throws IOException {
        Program.startServer();
        try (Reader in = new InputStreamReader(new URL(BASE + "/content" + id).openStream(), StandardCharsets.UTF_8)) {
            return ExtractorModule_ProvideGsonFactory.create(new ExtractorModule()).get().fromJson(in, ItemContent.class);
        }
    }
}

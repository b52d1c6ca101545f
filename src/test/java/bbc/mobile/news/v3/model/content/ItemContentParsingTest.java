/*
 * Parses hand-built content JSON with the Gson instance the extractor module provides, so the
 * module's own adapters decide the classes, as they do in the app. STORY is one item whose
 * relations are built by rel. Parsing it once checks that type and format choose the class of the
 * item and of each relation's content, and that the item's accessors pick relations by primary and
 * secondary type. The second test checks the class chosen for other type and format pairs,
 * including JSON with no type at all.
 */
package bbc.mobile.news.v3.model.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule_ProvideGsonFactory;

/**
 * Content JSON read by the app's own Gson (the extractor module's): the type picks the class of
 * each item and each relation, and the relations answer the item's questions.
 */
public class ItemContentParsingTest {

    /**
     * Obtained through the generated factory for the module's Gson provider, so it carries the
     * same registrations the app uses.
     */
    private final Gson gson = ExtractorModule_ProvideGsonFactory.create(new ExtractorModule()).get();

    /**
     * The relations, in order, are a home section, two topics, three images (index, body and
     * primary placements), a primary video, a body audio, a byline person, a byline, and two items
     * in the see-alsos and grouped-assets groups. The first topic shares the name "World" with the
     * home section.
     */
    private static final String STORY = "{"
            + "\"id\":\"/news/world-1\",\"type\":\"bbc.mobile.news.item\",\"format\":\"bbc.mobile.news.format.textual\","
            + "\"name\":\"Harbour cities agree barrier plan\",\"lastUpdated\":1700000000000,"
            + "\"iStatsLabels\":{\"page_type\":\"story\",\"cps_asset_id\":\"70000001\"},"
            + "\"relations\":["
            + rel("bbc.mobile.news.collection", "bbc.mobile.news.home_section", "{\"id\":\"/news/world\",\"type\":\"bbc.mobile.news.collection\",\"name\":\"World\"}")
            + "," + rel("bbc.mobile.news.collection", "bbc.mobile.news.topic", "{\"id\":\"/news/world-2\",\"type\":\"bbc.mobile.news.collection\",\"name\":\"World\"}")
            + "," + rel("bbc.mobile.news.collection", "bbc.mobile.news.topic", "{\"id\":\"/news/science\",\"type\":\"bbc.mobile.news.collection\",\"name\":\"Science\"}")
            + "," + rel("bbc.mobile.news.image", "bbc.mobile.news.placement.index", "{\"id\":\"img-index\",\"type\":\"bbc.mobile.news.image\",\"width\":976,\"height\":549}")
            + "," + rel("bbc.mobile.news.image", "bbc.mobile.news.placement.body", "{\"id\":\"img-icon\",\"type\":\"bbc.mobile.news.image\",\"width\":8,\"height\":8}")
            + "," + rel("bbc.mobile.news.image", "bbc.mobile.news.placement.primary", "{\"id\":\"img-main\",\"type\":\"bbc.mobile.news.image\",\"width\":976,\"height\":549,\"caption\":\"A barrier\"}")
            + "," + rel("bbc.mobile.news.video", "bbc.mobile.news.placement.primary", "{\"id\":\"vid-1\",\"type\":\"bbc.mobile.news.video\",\"externalId\":\"p0stand01\",\"duration\":96,\"isAvailable\":true}")
            + "," + rel("bbc.mobile.news.audio", "bbc.mobile.news.placement.body", "{\"id\":\"aud-1\",\"type\":\"bbc.mobile.news.audio\",\"externalId\":\"p0stand09\"}")
            + "," + rel("bbc.mobile.news.person", "bbc.mobile.news.byline", "{\"id\":\"p-1\",\"type\":\"bbc.mobile.news.person\",\"name\":\"A Reporter\",\"function\":\"Reporter\",\"thumbnailUrl\":\"http://img/reporter.jpg\"}")
            + "," + rel("bbc.mobile.news.byline", "bbc.mobile.news.byline", "{\"id\":\"b-1\",\"type\":\"bbc.mobile.news.byline\",\"name\":\"A Reporter\",\"function\":\"World correspondent\"}")
            + "," + rel("bbc.mobile.news.item", "bbc.mobile.news.group.see-alsos", "{\"id\":\"/news/world-3\",\"type\":\"bbc.mobile.news.item\",\"format\":\"bbc.mobile.news.format.video\",\"name\":\"Watch\"}")
            + "," + rel("bbc.mobile.news.item", "bbc.mobile.news.group.grouped-assets", "{\"id\":\"/news/world-4\",\"type\":\"bbc.mobile.news.item\",\"format\":\"bbc.mobile.news.format.textual\",\"name\":\"Read\"}")
            + "]}";

    /**
     * Wraps the content in a relation object with its two types. The content is spliced in as raw
     * JSON, so it must already be a valid object.
     */
    private static String rel(String primary, String secondary, String content) {
        return "{\"primaryType\":\"" + primary + "\",\"secondaryType\":\"" + secondary + "\",\"content\":" + content + "}";
    }

    @Test
    public void aStoryAndItsRelationsBecomeTheirOwnClassesAndAnswerTheItemsQuestions() {
        ItemContent story = gson.fromJson(STORY, ItemContent.class);

        assertTrue(story instanceof ItemStory);
        assertEquals(ItemContentFormat.Textual, story.getFormat());
        assertEquals("Harbour cities agree barrier plan", story.getName());
        // 1700000000000 is beyond the int range, so this value is compared as a long.
        assertEquals(1700000000000L, story.getLastUpdated());
        // Both values come from the iStatsLabels map: page_type gives the page type and
        // cps_asset_id gives the asset id.
        assertEquals("story", story.getIStatsPageType());
        assertEquals("70000001", story.getIStatsAssetId());

        // Chosen from the relation whose primary type is video and whose secondary type is the
        // primary placement.
        ItemVideo video = story.getFirstPrimaryVideo();
        assertEquals("p0stand01", video.getExternalId());
        assertEquals(96, video.getDuration());
        assertTrue(story.getFirstPrimaryMedia() instanceof ItemVideo);
        // Looked up by the content id "aud-1"; its class follows from the audio content type.
        assertTrue(story.getMediaForId("aud-1") instanceof ItemAudio);
        // The index-placement image is returned here, not the primary one, although both are 976
        // by 549.
        assertEquals("img-index", story.getIndexImage().getId());

        // the icon-sized body image is left out of the article's images
        ItemImage[] images = story.getArticleImages();
        // Of the three images only the primary one is returned: the index image is left out as
        // well as the 8 by 8 body image.
        assertEquals(1, images.length);
        assertEquals("A barrier", images[0].getCaption());

        // the byline names the author; the single byline person gives the picture
        ItemPerson contributor = story.getContributor();
        assertEquals("A Reporter", contributor.getName());
        // The function comes from the byline relation ("World correspondent") rather than the
        // person relation ("Reporter"), while the thumbnail exists only on the person.
        assertEquals("World correspondent", contributor.getFunction());
        assertEquals("http://img/reporter.jpg", contributor.getThumbImageUrl());

        // the homed section comes first, and a topic of the same name is not listed again
        List<ItemCollection> topics = story.getRelatedTopics();
        // Three collection relations give two topics. The home section comes first, then Science;
        // the "World" topic with id /news/world-2 is dropped because its name matches the home
        // section.
        assertEquals(2, topics.size());
        assertEquals("/news/world", topics.get(0).getId());
        assertEquals("Science", topics.get(1).getName());

        // Read-mores come from the grouped-assets item (/news/world-4), and the related
        // audio-visual items from the see-alsos item (/news/world-3).
        assertEquals("/news/world-4", story.getReadMores()[0].getId());
        assertEquals("/news/world-3", story.getRelatedAV()[0].getId());
    }

    @Test
    public void theTypeAndFormatChooseTheClass() {
        // Format can outweigh type. The item type with the liveevent format gives ItemLiveEvent,
        // while the live_event type with the textual format gives ItemStory. live_event_ext alone
        // gives ItemLiveEventExt, and JSON with no type falls back to ItemStory.
        assertTrue(gson.fromJson("{\"type\":\"bbc.mobile.news.item\",\"format\":\"bbc.mobile.news.format.liveevent\"}", ItemContent.class) instanceof ItemLiveEvent);
        assertTrue(gson.fromJson("{\"type\":\"bbc.mobile.news.live_event\",\"format\":\"bbc.mobile.news.format.textual\"}", ItemContent.class) instanceof ItemStory);
        assertTrue(gson.fromJson("{\"type\":\"bbc.mobile.news.live_event_ext\"}", ItemContent.class) instanceof ItemLiveEventExt);
        assertTrue(gson.fromJson("{\"name\":\"no type\"}", ItemContent.class) instanceof ItemStory);

        // Parsed as ItemContent and then cast, so the collection type by itself must produce
        // ItemCollection.
        ItemCollection collection = (ItemCollection) gson.fromJson("{\"type\":\"bbc.mobile.news.collection\",\"relations\":["
                + rel("bbc.mobile.news.item", "bbc.mobile.news.group.top-story", "{\"id\":\"ext\",\"type\":\"bbc.mobile.news.live_event_ext\"}")
                + "," + rel("bbc.mobile.news.item", "bbc.mobile.news.group.second-story", "{\"id\":\"c\",\"type\":\"bbc.mobile.news.item\",\"format\":\"bbc.mobile.news.format.commentary\"}")
                + "," + rel("bbc.mobile.news.item", "bbc.mobile.news.group.other-top-stories", "{\"id\":\"s\",\"type\":\"bbc.mobile.news.item\"}")
                + "]}", ItemContent.class);
        // an item relation of the commentary format is a comment; an external live event is
        // skipped as the first story
        assertTrue(collection.getRelations().get(1).getContent() instanceof ItemComment);
        // The top-story relation holds the live_event_ext, so getFirstStory passes over it and
        // returns "c", even though "c" is a comment.
        assertEquals("c", collection.getFirstStory().getId());
    }
}

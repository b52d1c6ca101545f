package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the newer version's content services, which can't be had here; the part of the
 * stand-in content server (see ContentServer) that answers them from the data set in newer.json
 * beside this file: the content feed (/fd/abl, a page by its "page" parameter), its resolver
 * (/fd/abl-resolver, the web address in "url"), the search service's config and query
 * (/fd/search-mobile-bff and the service address its config names), the search topics
 * (/fd/search-topics) and the segmentation service (/segmentation). Every answer is built from
 * the request: the links point at the host the request came to with the request's client
 * parameters, pages from the stories of the data set, search from the query and offset, the
 * segment from the user id. Images are the server's own image route. An article id of the older
 * version's data set (news.json) opens as a page too, as the newer version's article search finds
 * those.
 */
final class NewerContent {

    private static final int SEARCH_PAGE_SIZE = 12;
    private static final int[] IMAGE_WIDTHS = {240, 320, 480, 640, 976};
    private static final float IMAGE_ASPECT_RATIO = 16f / 9f;
    private static final String[] CLIENT_PARAMETERS = {"service", "clientName", "clientVersion"};

    private final JsonObject data;
    private final JsonObject older;

    NewerContent(JsonObject older) throws IOException {
        try (InputStream in = NewerContent.class.getResourceAsStream("newer.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        this.older = older;
    }

    /**
     * The answer to a request of the newer version, or null where the path or the page asked for
     * is not one of them.
     */
    JsonElement answer(String path, Map<String, String> query, String host) {
        Request request = new Request(host, query);
        switch (path) {
            case "/fd/abl":
                return page(query.getOrDefault("page", ""), query.get("tab"), request);
            case "/fd/abl-resolver":
                return resolve(query.get("url"), request);
            case "/fd/search-mobile-bff":
                return data(obj("isAlive", true, "serviceUrl", "http://" + host + "/fd/search-mobile-bff/search"));
            case "/fd/search-mobile-bff/search":
                return search(query.getOrDefault("q", ""), Integer.parseInt(query.getOrDefault("offset", "0")), request);
            case "/fd/search-topics":
                return searchTopics(request);
            case "/segmentation":
                return segment(query.get("userId"));
            default:
                return null;
        }
    }

    /**
     * The media of a story of this data set by its id (vpid), with its kind under "kind"; null for
     * an id it doesn't have.
     */
    JsonObject media(String vpid) {
        for (JsonObject article : articles(a -> true)) {
            for (String kind : new String[]{"video", "audio"}) {
                if (article.has(kind) && article.getAsJsonObject(kind).get("vpid").getAsString().equals(vpid)) {
                    JsonObject media = new JsonParser().parse(article.getAsJsonObject(kind).toString()).getAsJsonObject();
                    media.addProperty("kind", kind);
                    return media;
                }
            }
        }
        return null;
    }

    // ---- pages ----------------------------------------------------------------------------

    private JsonObject page(String page, String tab, Request request) {
        switch (page) {
            case "chrysalis_discovery":
            case "front_page":
                return home(request);
            case "topic_menu":
                return topicMenu(request);
            case "media_page":
                return mediaPage(request);
            case "live_radio":
                List<JsonObject> audio = articles(a -> a.has("audio"));
                return response("Listen", items(obj("type", "SimpleCollection", "items", promos(audio, request))), audio, null);
            case "vertical_video":
                return verticalVideo(request);
            case "popular":
                return popular(request);
            case "my_news":
                return myNews(tab, request);
            default:
                JsonObject topic = find(data, "topics", page);
                if (topic != null) {
                    return topicPage(topic, request);
                }
                JsonObject article = article(page);
                return article != null ? articlePage(article, request) : null;
        }
    }

    /**
     * The newest stories leading, then each topic's newest three under its header, the portrait
     * videos as a package, and the copyright line.
     */
    private JsonObject home(Request request) {
        List<JsonObject> all = articles(a -> true);
        JsonArray items = items(obj("type", "HierarchicalCollection", "items", promos(all.subList(0, Math.min(4, all.size())), request)));
        for (JsonElement element : data.getAsJsonArray("topics")) {
            JsonObject topic = element.getAsJsonObject();
            List<JsonObject> stories = articles(inTopic(topic));
            if (!stories.isEmpty()) {
                items.add(obj("type", "CollectionHeader", "text", topic.get("name").getAsString(), "link", pageLink(id(topic), "index", request)));
                items.add(obj("type", "SimpleCollection", "items", promos(stories.subList(0, Math.min(3, stories.size())), request)));
            }
        }
        JsonObject videoPackage = videoPackage(request);
        if (videoPackage != null) {
            items.add(videoPackage);
        }
        return response("Home", items, all, null);
    }

    /**
     * The topics under their group's header, each a chip that opens its page.
     */
    private JsonObject topicMenu(Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement group : data.getAsJsonArray("topicGroups")) {
            JsonArray chips = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("topics")) {
                JsonObject topic = element.getAsJsonObject();
                if (topic.get("group").equals(group)) {
                    chips.add(obj("title", topic.get("name").getAsString(), "link", pageLink(id(topic), "index", request)));
                }
            }
            items.add(obj("type", "SectionHeader", "text", group.getAsString()));
            items.add(obj("type", "ChipList", "items", chips));
        }
        return response("Topics", items, articles(a -> true), null);
    }

    private JsonObject topicPage(JsonObject topic, Request request) {
        List<JsonObject> stories = articles(inTopic(topic));
        return response(topic.get("name").getAsString(), items(obj("type", "HierarchicalCollection", "items", promos(stories, request))),
                stories, request.web(id(topic)));
    }

    /**
     * The portrait videos as a video package's promo that opens the vertical video player at the
     * newest, then every story told by a video.
     */
    private JsonObject mediaPage(Request request) {
        List<JsonObject> videos = articles(a -> a.has("video"));
        List<JsonObject> portrait = articles(NewerContent::portrait);
        JsonArray items = new JsonArray();
        if (!portrait.isEmpty()) {
            JsonObject newest = portrait.get(0);
            items.add(obj("type", "StoryPromo", "text", "Vertical video", "link", verticalVideoLink(0, request),
                    "subText", newest.get("headline").getAsString(), "image", image(newest.getAsJsonObject("image"), request),
                    "style", "VIDEO_PACKAGE_PROMO_CARD", "languageCode", "en", "updated", published(newest)));
        }
        items.add(obj("type", "SectionHeader", "text", "Watch"));
        items.add(obj("type", "SimpleCollection", "items", promos(videos, request)));
        return response("Video", items, videos, null);
    }

    private JsonObject videoPackage(Request request) {
        List<JsonObject> portrait = articles(NewerContent::portrait);
        if (portrait.isEmpty()) {
            return null;
        }
        JsonArray stories = new JsonArray();
        portrait.forEach(a -> stories.add(portraitStory(a, request)));
        return obj("type", "VideoPackage", "link", verticalVideoLink(0, request), "stories", stories, "languageCode", "en",
                "updated", published(portrait.get(0)));
    }

    private JsonObject verticalVideo(Request request) {
        List<JsonObject> portrait = articles(NewerContent::portrait);
        JsonArray items = new JsonArray();
        portrait.forEach(a -> items.add(portraitStory(a, request)));
        return response("Vertical video", items, portrait, null);
    }

    /**
     * The most read stories first.
     */
    private JsonObject popular(Request request) {
        List<JsonObject> stories = articles(a -> true);
        stories.sort(Comparator.comparingLong((JsonObject a) -> a.has("reads") ? a.get("reads").getAsLong() : 0).reversed());
        return response("Most read", items(obj("type", "SectionHeader", "text", "Most read"),
                obj("type", "SimpleCollection", "items", promos(stories, request))), stories, null);
    }

    /**
     * The reader's topics tab lists the topics to open; any other tab the newest stories of them
     * all. (The topics a reader follows stay in the app, so each topic counts as followed.)
     */
    private JsonObject myNews(String tab, Request request) {
        List<JsonObject> stories = articles(a -> a.has("topics"));
        JsonArray items = new JsonArray();
        if ("topics".equals(tab)) {
            for (JsonElement element : data.getAsJsonArray("topics")) {
                JsonObject topic = element.getAsJsonObject();
                items.add(obj("type", "TopicButton", "text", topic.get("name").getAsString(), "link", pageLink(id(topic), "index", request)));
            }
        } else {
            items.add(obj("type", "SimpleCollection", "items", promos(stories, request)));
        }
        return response("My News", items, stories, null);
    }

    /**
     * A story: its headline under its topic, the byline and time, its picture or media, its
     * paragraphs, the pictures of its gallery, its topics, up to three other stories of its first
     * topic and the copyright line.
     */
    private JsonObject articlePage(JsonObject article, Request request) {
        long updated = published(article);
        JsonObject topic = firstTopic(article);
        JsonArray items = items(obj("type", "Headline", "text", article.get("headline").getAsString(), "lastUpdated", updated,
                "topic", topic != null ? topicRef(topic, request) : null, "languageCode", "en"));
        JsonObject byline = article.has("byline")
                ? obj("contributors", items(obj("name", article.getAsJsonObject("byline").get("name").getAsString(),
                        "role", article.getAsJsonObject("byline").get("role").getAsString())))
                : null;
        items.add(obj("type", "TimestampByline", "byline", byline, "languageCode", "en", "lastUpdated", updated));
        String kind = article.has("video") ? "video" : article.has("audio") ? "audio" : null;
        if (kind != null) {
            JsonObject media = article.getAsJsonObject(kind);
            items.add(obj("type", "Media", "source", mediaSource(media, kind), "image", image(article.getAsJsonObject("image"), request),
                    "metadata", obj("title", article.get("headline").getAsString(), "caption", media.get("caption").getAsString())));
        } else {
            items.add(obj("type", "ImageContainer", "image", image(article.getAsJsonObject("image"), request)));
        }
        for (JsonElement paragraph : article.getAsJsonArray("body")) {
            items.add(obj("type", "TextContainer", "text", obj("text", paragraph.getAsString()), "containerType", "body"));
        }
        if (article.has("gallery")) {
            for (JsonElement picture : article.getAsJsonArray("gallery")) {
                items.add(obj("type", "ImageContainer", "image", image(picture.getAsJsonObject(), request)));
            }
        }
        if (article.has("topics")) {
            for (JsonElement topicId : article.getAsJsonArray("topics")) {
                JsonObject each = find(data, "topics", topicId.getAsString());
                items.add(obj("type", "TopicButton", "text", each.get("name").getAsString(), "link", pageLink(id(each), "index", request)));
            }
        }
        if (topic != null) {
            List<JsonObject> related = articles(inTopic(topic).and(a -> !id(a).equals(id(article))));
            if (!related.isEmpty()) {
                items.add(obj("type", "SectionHeader", "text", "Related stories"));
                items.add(obj("type", "SimpleCollection", "items", promos(related.subList(0, Math.min(3, related.size())), request)));
            }
        }
        return response(article.get("headline").getAsString(), items, list(article), request.web(id(article)));
    }

    // ---- resolver, search, segmentation ---------------------------------------------------

    /**
     * The page of the app that a web address leads to: an article or topic of the data set by its
     * path, opened in the app; any other address stays a web page.
     */
    private JsonObject resolve(String url, Request request) {
        if (url == null) {
            return null;
        }
        String path = url.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*$", "");
        JsonObject link;
        if (find(data, "topics", path) != null) {
            link = pageLink(path, "index", request);
        } else if (article(path) != null) {
            link = pageLink(path, "asset", request);
        } else {
            link = link(url, obj("type", "WebPresentation", "contentSource", "external"));
        }
        return obj("type", "ResolverResponse", "resolvedLink", link);
    }

    /**
     * The stories whose headline or summary holds every word of the query, newest first, a page
     * from the offset on.
     */
    private JsonObject search(String q, int offset, Request request) {
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> matches = articles(a -> {
            String text = (a.get("headline").getAsString() + " " + a.get("summary").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = !q.isBlank();
            for (String word : words) {
                all &= text.contains(word);
            }
            return all;
        });
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(matches.size(), offset + SEARCH_PAGE_SIZE); i++) {
            JsonObject article = matches.get(i);
            JsonObject image = article.getAsJsonObject("image");
            JsonObject topic = firstTopic(article);
            items.add(obj("identifier", id(article), "title", article.get("headline").getAsString(),
                    "subtitle", topic != null ? topic.get("name").getAsString() : null,
                    "image", obj("url", request.image(image, 480), "aspectRatio", IMAGE_ASPECT_RATIO, "description", image.get("caption").getAsString()),
                    "url", request.web(id(article)), "description", article.get("summary").getAsString(),
                    "tracking", obj("resourceId", id(article), "timestamp", article.get("published").getAsString(),
                            "attribution", "news", "name", article.get("headline").getAsString())));
        }
        String cookieId = UUID.nameUUIDFromBytes(q.getBytes(StandardCharsets.UTF_8)).toString();
        return data(obj("metadata", obj("offset", offset, "totalResults", matches.size(), "query", q, "userCookieId", cookieId), "items", items));
    }

    /**
     * The topics shown before a search, under their group's heading, in the FABL envelope.
     */
    private JsonObject searchTopics(Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement group : data.getAsJsonArray("topicGroups")) {
            items.add(obj("type", "TopicSectionData", "title", group.getAsString()));
            for (JsonElement element : data.getAsJsonArray("topics")) {
                JsonObject topic = element.getAsJsonObject();
                if (topic.get("group").equals(group)) {
                    items.add(obj("type", "TopicItemData", "title", topic.get("name").getAsString(), "link", pageLink(id(topic), "index", request)));
                }
            }
        }
        return data(obj("items", items));
    }

    /**
     * A signed-in reader's segment, the same for the same user id; no user, no segment.
     */
    private JsonObject segment(String userId) {
        JsonArray segments = data.getAsJsonArray("segments");
        return userId == null || userId.isEmpty() ? new JsonObject()
                : obj("segmentId", segments.get(Math.floorMod(userId.hashCode(), segments.size())).getAsString());
    }

    // ---- items ----------------------------------------------------------------------------

    private JsonObject response(String name, JsonArray items, List<JsonObject> stories, String shareUrl) {
        long lastUpdated = 0;
        for (JsonObject story : stories) {
            lastUpdated = Math.max(lastUpdated, published(story));
        }
        items.add(obj("type", "Copyright", "lastUpdated", lastUpdated));
        JsonObject metadata = obj("name", name, "allowAdvertising", false, "lastUpdated", lastUpdated, "shareUrl", shareUrl);
        return obj("type", "ContentResponse", "items", items, "metadata", metadata,
                "trackers", items(obj("type", "ati_v2", "payload", obj("page_name", name))));
    }

    private JsonArray promos(List<JsonObject> stories, Request request) {
        JsonArray promos = new JsonArray();
        for (JsonObject article : stories) {
            JsonObject topic = firstTopic(article);
            String kind = article.has("video") ? "video" : article.has("audio") ? "audio" : null;
            promos.add(obj("type", "StoryPromo", "text", article.get("headline").getAsString(), "link", pageLink(id(article), "asset", request),
                    "subText", article.get("summary").getAsString(), "topic", topic != null ? topicRef(topic, request) : null,
                    "image", image(article.getAsJsonObject("image"), request), "badges", kind != null ? items(obj("style", kind)) : null,
                    "style", "SMALL_HORIZONTAL_PROMO_CARD", "languageCode", "en", "updated", published(article)));
        }
        return promos;
    }

    private JsonObject portraitStory(JsonObject article, Request request) {
        JsonObject video = article.getAsJsonObject("video");
        return obj("type", "VideoPortraitStory", "source", mediaSource(video, "video"), "image", image(article.getAsJsonObject("image"), request),
                "metadata", obj("title", article.get("headline").getAsString(), "caption", video.get("caption").getAsString()));
    }

    private static JsonObject mediaSource(JsonObject media, String kind) {
        return obj("id", media.get("vpid").getAsString(), "type", kind, "duration", Duration.ofSeconds(media.get("duration").getAsLong()).toString());
    }

    private JsonObject topicRef(JsonObject topic, Request request) {
        return obj("text", topic.get("name").getAsString(), "link", pageLink(id(topic), "index", request));
    }

    /**
     * An image at the widths the server's image route makes, the width standing in its address.
     */
    private static JsonObject image(JsonObject image, Request request) {
        JsonArray widths = new JsonArray();
        for (int width : IMAGE_WIDTHS) {
            widths.add(width);
        }
        String caption = image.get("caption").getAsString();
        return obj("source", obj("url", request.image(image, -1), "aspectRatio", IMAGE_ASPECT_RATIO,
                        "sizingMethod", obj("type", "SpecificWidths", "widthToken", "{width}", "widths", widths)),
                "metadata", obj("altText", caption, "caption", caption, "copyrightText", image.get("copyright").getAsString()));
    }

    /**
     * A link to a page of the feed; a story ("asset") may be shared, an index page is not, which
     * is how the app tells the two apart.
     */
    private static JsonObject pageLink(String id, String type, Request request) {
        return link(request.abl(id, type), obj("type", "SingleRendererPresentation", "canShare", !"index".equals(type)));
    }

    private static JsonObject verticalVideoLink(int index, Request request) {
        return link(request.abl("vertical_video", "asset"), obj("type", "VerticalVideoPresentation", "focusedItemIndex", index));
    }

    private static JsonObject link(String url, JsonObject presentation) {
        return obj("destinations", items(obj("url", url, "presentation", presentation)));
    }

    private static JsonObject data(JsonObject data) {
        return obj("data", data);
    }

    // ---- data set -------------------------------------------------------------------------

    /**
     * The stories of this data set that the filter takes, newest first.
     */
    private List<JsonObject> articles(Predicate<JsonObject> filter) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            if (filter.test(element.getAsJsonObject())) {
                articles.add(element.getAsJsonObject());
            }
        }
        articles.sort(Comparator.comparingLong(NewerContent::published).reversed());
        return articles;
    }

    private JsonObject article(String id) {
        JsonObject article = find(data, "articles", id);
        return article != null ? article : find(older, "articles", id);
    }

    private JsonObject firstTopic(JsonObject article) {
        return article.has("topics") ? find(data, "topics", article.getAsJsonArray("topics").get(0).getAsString()) : null;
    }

    private static Predicate<JsonObject> inTopic(JsonObject topic) {
        return a -> a.has("topics") && a.getAsJsonArray("topics").contains(topic.get("id"));
    }

    private static boolean portrait(JsonObject article) {
        return article.has("video") && article.getAsJsonObject("video").get("portrait").getAsBoolean();
    }

    private static JsonObject find(JsonObject set, String kind, String id) {
        for (JsonElement element : set.getAsJsonArray(kind)) {
            if (id(element.getAsJsonObject()).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String id(JsonObject entry) {
        return entry.get("id").getAsString();
    }

    private static long published(JsonObject article) {
        return Instant.parse(article.get("published").getAsString()).toEpochMilli();
    }

    private static List<JsonObject> list(JsonObject one) {
        List<JsonObject> list = new ArrayList<>();
        list.add(one);
        return list;
    }

    private static JsonArray items(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    /**
     * A JSON object of the given names and values; a null value leaves its name out.
     */
    private static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            if (value instanceof JsonElement) {
                object.add(name, (JsonElement) value);
            } else if (value instanceof String) {
                object.addProperty(name, (String) value);
            } else if (value instanceof Number) {
                object.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(name, (Boolean) value);
            }
        }
        return object;
    }

    /**
     * Where the links of an answer point: the host the request came to, with the client
     * parameters the request gave.
     */
    private static final class Request {
        private final String host;
        private final StringBuilder client = new StringBuilder();

        Request(String host, Map<String, String> query) {
            this.host = host;
            for (String name : CLIENT_PARAMETERS) {
                if (query.containsKey(name)) {
                    client.append('&').append(name).append('=').append(encode(query.get(name)));
                }
            }
        }

        String abl(String page, String type) {
            return "http://" + host + "/fd/abl?page=" + encode(page) + "&type=" + type + client;
        }

        String web(String path) {
            return "http://" + host + path;
        }

        /**
         * The image route's address at the given width, or with the width token where it is -1.
         */
        String image(JsonObject image, int width) {
            return "http://" + host + "/api/images/" + (width < 0 ? "{width}" : String.valueOf(width)) + "/" + encode(image.get("id").getAsString());
        }

        private static String encode(String s) {
            return URLEncoder.encode(s, StandardCharsets.UTF_8);
        }
    }
}

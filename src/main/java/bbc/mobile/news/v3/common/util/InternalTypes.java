/*
 * Holds string constants for placement, internal, group, most-popular and linked-data types, all
 * built by joining a shared prefix with a suffix, plus a check for media content formats. The
 * class only holds constants and cannot be instantiated.
 */
package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.model.content.ItemContentFormat;

public final class InternalTypes {

    /**
     * The private constructor stops instances being created, so the class is used only through its
     * static members.
     */
    private InternalTypes() {
    }

    public static final String PREFIX = "bbc.mobile.news.";

    /* Placement types */
    public static final String PLACEMENT_PRIMARY = InternalTypes.PLACEMENT + ".primary";
    /**
     * PLACEMENT is declared further down, but the qualified reference is legal, and because every
     * piece is a compile-time constant the value is already "bbc.mobile.news.placement.index"
     * rather than built from null.
     */
    public static final String PLACEMENT_INDEX = InternalTypes.PLACEMENT + ".index";
    public static final String PLACEMENT_HERO = InternalTypes.PLACEMENT + ".hero";
    public static final String PLACEMENT_LMP = InternalTypes.PLACEMENT + ".lmp";
    public static final String PLACEMENT_PHOTOGALLERY = InternalTypes.PLACEMENT + ".photogallery";
    public static final String PLACEMENT_BODY = InternalTypes.PLACEMENT + ".body";

    /* Internal types */
    public static final String AUDIO = PREFIX + "audio";
    public static final String BYLINE = PREFIX + "byline";
    public static final String COMMENT = PREFIX + "commentary";
    public static final String CORRESPONDENT = PREFIX + "correspondent";
    public static final String CONTRIBUTOR = PREFIX + "contributor";
    public static final String GROUP = PREFIX + "group";
    /**
     * GROUP has no trailing dot, so each child adds its own, giving
     * "bbc.mobile.news.group.top-story".
     */
    public static final String GROUP_TOP_STORY = GROUP + ".top-story";
    public static final String GROUP_SECOND_STORY = GROUP + ".second-story";
    public static final String GROUP_OTHER_TOP_STORIES = GROUP + ".other-top-stories";
    public static final String GROUP_SEE_ALSOS = GROUP + ".see-alsos";
    public static final String GROUP_INDEX = GROUP + ".index";
    public static final String GROUP_GROUPED_ASSETS = GROUP + ".grouped-assets";
    public static final String HANDRAIL = PREFIX + "handrail";
    public static final String IMAGE = PREFIX + "image";
    public static final String ITEM = PREFIX + "item";
    public static final String COLLECTION = PREFIX + "collection";
    public static final String LAYOUT = PREFIX + "layout";
    public static final String LIVE_EVENT = PREFIX + "live_event";
    public static final String LIVE_EVENT_EXT = PREFIX + "live_event_ext";
    public static final String PLACEMENT = PREFIX + "placement";
    public static final String SUB_COLLECTION = PREFIX + "sub_collection";
    public static final String HOME_SECTION = PREFIX + "home_section";
    /**
     * Unlike GROUP, this prefix ends with a dot, so MOST_READ becomes
     * "bbc.mobile.news.most_popular.most_read" without adding one.
     */
    public static final String MOST_POPULAR = PREFIX + "most_popular.";
    public static final String MOST_READ = MOST_POPULAR + "most_read";
    public static final String MOST_WATCHED = MOST_POPULAR + "most_watched";
    public static final String VIDEO = PREFIX + "video";
    public static final String PERSON = PREFIX + "person";
    public static final String TOPIC = PREFIX + "topic";
    public static final String POLICY = PREFIX + "policy";

    /* Linked data types */
    public static final String LINKED_DATA = "bbc.linkeddata.";
    /**
     * Linked-data types sit outside PREFIX, so this gives "bbc.linkeddata.mentions".
     */
    public static final String LDP_MENTIONS = LINKED_DATA + "mentions";
    public static final String LDP_ABOUT = LINKED_DATA + "about";

    /**
     * Compares enum constants with equals on the constant, so a null type returns false instead of
     * throwing.
     */
    public static boolean isMediaFormat(final ItemContentFormat type) {
        return ItemContentFormat.Audio.equals(type) || ItemContentFormat.Video.equals(type);
    }
}

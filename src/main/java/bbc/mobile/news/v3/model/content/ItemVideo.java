package bbc.mobile.news.v3.model.content;

/**
 * A video clip or stream, played through the media selector by its external id.
 */
public class ItemVideo extends ItemMedia {
    private static final long serialVersionUID = 1L;
}

package bbc.mobile.news.v3.model.content;

/**
 * An audio clip or stream, played through the media selector by its external id.
 */
public class ItemAudio extends ItemMedia {
    private static final long serialVersionUID = 1L;
}

package bbc.mobile.news.v3.media;

/**
 * The caption laid over a media container; CaptionView implements it.
 */
public interface MediaCaption {
    void setCaption(String text);

    void setCaptionVisible(boolean visible);
}

package bbc.mobile.news.v3.model.content;

/**
 * A live event that is published outside the app: it is opened at its share URL in the browser.
 */
public class ItemLiveEventExt extends ItemContent {
    private static final long serialVersionUID = 1L;
}

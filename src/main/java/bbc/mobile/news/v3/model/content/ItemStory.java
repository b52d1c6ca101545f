package bbc.mobile.news.v3.model.content;

/**
 * A story: an item of any format but live event or commentary, with its CPS body and relations.
 */
public class ItemStory extends ItemContent {
    private static final long serialVersionUID = 1L;
}

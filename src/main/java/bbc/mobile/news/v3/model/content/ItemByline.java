package bbc.mobile.news.v3.model.content;

/**
 * The byline of an item: the name and function of its author, read as a contributor.
 */
public class ItemByline extends ItemPerson {
    private static final long serialVersionUID = 1L;
}

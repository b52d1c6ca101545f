package bbc.mobile.news.v3.fragments.mynews.topic;

/**
 * Says how the topics of My News by topic are laid out.
 */
public interface ByTopicTypeDelegate {

    /**
     * @return 0 for standard, 1 for carousels, 2 for compact
     */
    int getNavigationType();
}

package bbc.mobile.news.v3.common.executors.tasks;

/**
 * Order in which the shared pool takes queued work: a priority declared earlier runs first.
 */
public enum Priority {
    INIT_POLICY,
    ARTICLE_RENDERING,
    LAYOUT_ENGINE,
    USER_NETWORK,
    MEDIASELECTOR,
    DATABASE_READ,
    IMAGES,
    DATABASE_WRITE,
    FOLLOWING,
    BG_NETWORK,
    METRICS;

    /**
     * Work that carries a priority for the shared pool.
     */
    public interface PrioritisedObject {
        Priority getPriority();
    }
}

package uk.co.quarator.chrysalis.mynews.model

/**
 * The My Topics own-tab experiment on My News: whether the user counts in its impression group,
 * and the tab chosen (0 latest, 1 topics), null where the feature gives no tabs.
 */
data class MyTopicsOwnTabModel(
    val isInImpressionGroup: Boolean,
    val tabSelected: Int?
)

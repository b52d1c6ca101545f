package bbc.mobile.news.v3.fragments.managetopics.items;

/**
 * A row of the manage topics lists. TopicsAdapter picks each row's delegate by the item's class.
 */
public abstract class ManageTopicsItem {
}

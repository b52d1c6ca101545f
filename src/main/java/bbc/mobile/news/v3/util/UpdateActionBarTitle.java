package bbc.mobile.news.v3.util;

/**
 * Implemented by an activity whose action bar title follows the state of a child fragment.
 */
public interface UpdateActionBarTitle {
    void updateActionBarTitle();
}

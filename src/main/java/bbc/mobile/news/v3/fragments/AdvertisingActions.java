package bbc.mobile.news.v3.fragments;

/**
 * A page that may show adverts. A pager applies each page's own policy and then lets adverts show
 * only when both the page being left and the page being shown allow them.
 */
public interface AdvertisingActions {

    /**
     * Sets the allowance from the page's own content and settings.
     */
    void applyAdvertisingPolicy();

    boolean isAdvertisingAllowed();

    void setAllowAdvertising(boolean allow);
}

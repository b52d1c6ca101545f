package bbc.mobile.news.v3.layout;

/** Presenter interface to signal that data is not required for this layout element and that it should be 
 *  presented even if it is empty.
 *
 */
public interface NoDataRequiredPresenter {

}

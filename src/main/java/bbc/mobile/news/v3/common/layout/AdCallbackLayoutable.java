package bbc.mobile.news.v3.common.layout;

/**
 * A view that reports its advert requests to an {@link AdCallback}.
 */
public interface AdCallbackLayoutable {
    void setAdCallback(AdCallback adCallback);
}

/*
 * Contract for receiving data with an intent string, plus a layout resource id.
 */
package bbc.mobile.news.v3.layout;

public interface SetViewData {
    void bindViewData(Object data, String intent);

    void setLayoutResId(int layoutResId);
}

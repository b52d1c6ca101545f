/*
 * Pairs a view that will be placed in flowed text with a position-hint key and an optional image.
 * Public offsets on each side and a consumed flag can be set by callers.
 */
package bbc.mobile.news.v3.text;

import android.view.View;

import bbc.mobile.news.v3.model.content.ItemImage;

public class FlowViewHolder {
    public boolean consumed = false;
    private String positionHint;
    private View view;
    public ItemImage image;

    public int topOffset;
    public int bottomOffset;
    public int leftOffset;
    public int rightOffset;

    public FlowViewHolder(View view, String key) {
        this.positionHint = key;
        this.view = view;
    }

    public FlowViewHolder(View view, String key, ItemImage image) {
        this.positionHint = key;
        this.view = view;
        this.image = image;
    }

    public View getView() {
        return view;
    }

    public String getPositionHint() {
        return positionHint;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on the view, not on the hint, image or offsets: a null view gives
        // 31, and any other view gives 31 + view.hashCode().
        result = prime * result + ((view == null) ? 0 : view.hashCode());
        return result;
    }

    public void setPositionHint(String positionHint) {
        this.positionHint = positionHint;
    }
}

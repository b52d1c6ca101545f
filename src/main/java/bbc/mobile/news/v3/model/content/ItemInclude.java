/*
 * An embedded include that carries an image URL, a content URL, a clickable flag and a position.
 * ItemFilterer turns non-clickable includes into images through toItemImage and inserts them into
 * the article image list at getPosition.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class ItemInclude
    extends TrevorItem
    implements Serializable
{
    private static final String IMAGE_URL_PREFIX = "static.example/";

    private String mImageUrl;
    private String mContentUrl;
    private boolean mClickable;
    private int mPosition;

    private ItemImage itemImage;

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.mContentUrl = contentUrl;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * Builds the image once and caches it, so later calls to setImageUrl or setPosition do not
     * change what is returned. Example: "x/static.example/abc" gives prefixIndex 2, urlIndex 2 +
     * 15 = 17, and id "abc".
     */
    public ItemImage toItemImage() {

        if (itemImage != null) {
            return itemImage;
        }

        int prefixIndex = mImageUrl.indexOf(IMAGE_URL_PREFIX);

        // A URL without the prefix is its own image id
        int urlIndex = prefixIndex < 0 ? 0 : prefixIndex + IMAGE_URL_PREFIX.length();

        // URL too short to hold anything past the prefix offset
        if (mImageUrl.length() < urlIndex) {
            return null;
        }

        itemImage = new ItemImage();

        String id = mImageUrl.substring(urlIndex);
        itemImage.setId(id);
        itemImage.setFullUrl(mImageUrl);
        itemImage.setPosition(mPosition);

        return itemImage;
    }

    public void setPosition(int pos) {
        mPosition = pos;
    }

    public int getPosition() {
        return mPosition;
    }
}

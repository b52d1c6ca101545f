/*
 * Maps each ad size to a fixed integer id and back; getFromId scans values() in order and returns
 * null for an unknown id.
 */
package bbc.mobile.news.v3.common.ads.widget;

public enum AdUnitSize {
    BANNER(0),
    LARGE_BANNER(1),
    SQUARE(2);

    private final int id;

    AdUnitSize(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

    public static AdUnitSize getFromId(int id) {
        for (AdUnitSize size : values()) {
            if(size.getValue() == id) {
                return size;
            }
        }
        return null;
    }
}

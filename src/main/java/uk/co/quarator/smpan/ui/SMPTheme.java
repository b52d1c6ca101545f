/*
 * Wraps an Android style resource id and compares themes by that id alone.
 */
package uk.co.quarator.smpan.ui;

/**
 * The style the full-screen player is shown in.
 */
public final class SMPTheme {

    private final int styleResourceId;

    public SMPTheme(int styleResourceId) {
        this.styleResourceId = styleResourceId;
    }

    public int getStyleResourceId() {
        return styleResourceId;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and other types. Themes with the same id are equal, and hashCode
        // returns that id.
        return o instanceof SMPTheme && ((SMPTheme) o).styleResourceId == styleResourceId;
    }

    @Override
    public int hashCode() {
        return styleResourceId;
    }
}

package bbc.mobile.news.v3.ui.newstream.story;

/**
 * State contract for top furniture views; a visibility of 0 means visible.
 */
public interface TopFurnitureState {
    @TopFurnitureVisibility int getVisibility();

    /**
     * Declares no allowed values, so it documents intent but constrains nothing.
     */
    @interface TopFurnitureVisibility {}
}

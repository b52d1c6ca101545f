package bbc.mobile.news.v3.ui.newstream.items.story;

public interface TopFurnitureState {
  /**
   * Marker annotation that lists no values, so it documents the int without limiting which ints
   * are accepted.
   */
  @interface TopFurnitureVisibility {}
  /**
   * Get the current visibility of the top furniture
   * @return one of the defined visibilities
   * @see TopFurnitureVisibility
   */
  @TopFurnitureVisibility
  int getVisibility();
}

/*
 * Contract for objects that accept a theme value given as an int.
 */
package bbc.mobile.news.v3.layout;

public interface SetTheme {
    void setTheme(int theme);
}

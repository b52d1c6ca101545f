/*
 * Declares an empty class with no fields or methods.
 */
package bbc.mobile.news.v3.layout;

public class LayoutUtils {

}

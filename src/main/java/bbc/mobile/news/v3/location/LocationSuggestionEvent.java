/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package bbc.mobile.news.v3.location;

public class LocationSuggestionEvent
{
}

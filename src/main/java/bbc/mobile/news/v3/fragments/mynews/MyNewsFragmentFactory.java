/*
 * Declares an empty package-private class with no fields or methods.
 */
package bbc.mobile.news.v3.fragments.mynews;

class MyNewsFragmentFactory {
}

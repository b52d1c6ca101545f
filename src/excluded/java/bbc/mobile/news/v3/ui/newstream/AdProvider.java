/*
 * Declares no methods; implementing it only gives a class this type.
 */
package bbc.mobile.news.v3.ui.newstream;

public interface AdProvider {
}

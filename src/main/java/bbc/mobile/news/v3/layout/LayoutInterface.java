/*
 * Empty marker interface: it declares no methods and imposes no obligations.
 */
package bbc.mobile.news.v3.layout;

public interface LayoutInterface {
}

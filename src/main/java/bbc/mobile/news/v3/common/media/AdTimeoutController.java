/*
 * Two-method contract pairing applyAdTimeout with a matching cancelAdTimeout call.
 */
package bbc.mobile.news.v3.common.media;

public interface AdTimeoutController {
    void applyAdTimeout();

    void cancelAdTimeout();
}

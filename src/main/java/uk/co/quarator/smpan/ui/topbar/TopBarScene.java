/*
 * What the top bar presenter needs from its view: showing or hiding a title.
 */
package uk.co.quarator.smpan.ui.topbar;

public interface TopBarScene {

    void showTitle(String title);

    void hideTitle();
}

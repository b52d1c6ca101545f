/*
 * Chooses between two fixed option sets by asking the navigation controller whether the player is
 * full screen. The check runs on every create call, so the answer follows the screen mode at that
 * moment and not the mode when the factory was built.
 */
package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;

/**
 * The full-screen options while the player is full screen, the embedded ones otherwise.
 */
public final class NavigationControlledUiConfigOptionsFactory implements UiConfigOptionsFactory {

    private final UINavigationController navigationController;
    private final UiConfigOptions fullScreenUiConfigOptions;
    private final UiConfigOptions embeddedUiConfigOptions;

    public NavigationControlledUiConfigOptionsFactory(UINavigationController navigationController,
                                                      UiConfigOptions fullScreenUiConfigOptions,
                                                      UiConfigOptions embeddedUiConfigOptions) {
        this.navigationController = navigationController;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
    }

    @Override
    public UiConfigOptions create() {
        // A controller whose isFullScreen is true yields the full-screen set given as the second
        // argument. Any other state yields the embedded set given third.
        return navigationController.isFullScreen() ? fullScreenUiConfigOptions : embeddedUiConfigOptions;
    }
}

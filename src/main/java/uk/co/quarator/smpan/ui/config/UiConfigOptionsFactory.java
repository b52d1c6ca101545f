/*
 * Supplies the UI options that apply at the moment create is called.
 */
package uk.co.quarator.smpan.ui.config;

public interface UiConfigOptionsFactory {

    UiConfigOptions create();
}

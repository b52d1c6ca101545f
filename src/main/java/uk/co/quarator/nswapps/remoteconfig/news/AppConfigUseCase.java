package uk.co.quarator.nswapps.remoteconfig.news;

import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig;

/**
 * The app's settings from remote config, as an {@link AppConfig}.
 */
public interface AppConfigUseCase {
    AppConfig getAppConfig();
}

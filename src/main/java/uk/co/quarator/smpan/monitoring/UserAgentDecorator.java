package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.httpclient.useragent.UserAgent;

/**
 * Adds the player and Android versions to an application's user agent.
 */
public final class UserAgentDecorator {

    public UserAgent decorate(SMPVersionProvider smpVersionProvider, AndroidSDKVersionProvider sdkVersionProvider, UserAgent userAgent) {
        return new UserAgent(userAgent.toString(), "smp-an/" + smpVersionProvider.getVersion() + " android/" + sdkVersionProvider.getVersion());
    }
}

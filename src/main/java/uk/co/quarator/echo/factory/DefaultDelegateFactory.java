/*
 * Builds the delegate list in a fixed order: the first delegate is added unconditionally, and the
 * RDot delegate is appended second only when its merged config enables it.
 */
package uk.co.quarator.echo.factory;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.delegate.comscore.ComScoreDelegate;
import uk.co.quarator.echo.delegate.rdot.RDotDelegate;
import uk.co.quarator.echo.delegate.rdot.RDotRequestFactory;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.interfaces.Delegate;

/**
 * The comScore delegate always; the RDot playback delegate when "rdot.enabled" is "true" (its
 * defaults apply under the given config).
 */
public class DefaultDelegateFactory implements EchoDelegateFactory {

    @Override
    public List<Delegate> getDelegates(String appName, ApplicationType appType, String counterName, Context context,
                                       EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> config,
                                       BBCUser bbcUser, EventCache eventCache) {
        List<Delegate> delegates = new ArrayList<>();
        delegates.add(new ComScoreDelegate(appName, appType, counterName, deviceDataProvider, config, bbcUser, eventCache));

        // Caller config is laid over the RDot defaults, so a caller key overrides its default and
        // absent keys keep theirs; the merged map is what RDotDelegate receives.
        HashMap<String, String> rdotConfig = RDotDelegate.getDefaultConfig();
        rdotConfig.putAll(config);
        // Only the exact string "true" enables it; "TRUE", any other text or a missing key leave
        // it out.
        if ("true".equals(rdotConfig.get("rdot.enabled"))) {
            delegates.add(new RDotDelegate(appName, counterName, context, deviceDataProvider, rdotConfig, new RDotRequestFactory()));
        }
        return delegates;
    }
}
